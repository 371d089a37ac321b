/*
 * Supplies the NavigationService from ApplicationModule.navigationService on every get(), throwing
 * on null. The service is one input of ApplicationModule_HuntLocationMapUtilsFactoryFactory.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.interfaces.NavigationService;

public final class ApplicationModule_NavigationServiceFactory implements Factory<NavigationService> {
  private static final ApplicationModule_NavigationServiceFactory INSTANCE = new ApplicationModule_NavigationServiceFactory();

  @Override
  public NavigationService get() {
    return Preconditions.checkNotNull(
        ApplicationModule.navigationService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No state is held, so create() always hands back the same INSTANCE.
   */
  public static Factory<NavigationService> create() {
    return INSTANCE;
  }

  public static NavigationService proxyNavigationService() {
    return ApplicationModule.navigationService();
  }
}

/*
 * Supplies the WindowService from ApplicationModule.windowService, which takes no inputs, through
 * one shared stateless factory. get throws a NullPointerException on a null result; the proxy
 * method returns it as is.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.interfaces.WindowService;

public final class ApplicationModule_WindowServiceFactory implements Factory<WindowService> {
  /**
   * A single instance is enough because the factory keeps no state.
   */
  private static final ApplicationModule_WindowServiceFactory INSTANCE = new ApplicationModule_WindowServiceFactory();

  @Override
  public WindowService get() {
    return Preconditions.checkNotNull(
        ApplicationModule.windowService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WindowService> create() {
    return INSTANCE;
  }

  public static WindowService proxyWindowService() {
    return ApplicationModule.windowService();
  }
}

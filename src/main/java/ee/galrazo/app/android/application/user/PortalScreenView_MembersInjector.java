/*
 * Dagger members injector for PortalScreenView. It holds one provider per injected field, and
 * injectMembers takes a value from each provider and writes it into the view's package-visible
 * fields. The static helpers set one field from a given provider.
 */
package ee.galrazo.app.android.application.user;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.UserRepository;

import javax.inject.Provider;

public final class PortalScreenView_MembersInjector implements MembersInjector<PortalScreenView> {
  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public PortalScreenView_MembersInjector(
      Provider<NavigationService> navigationServiceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These checks run only when Java assertions are enabled.
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<PortalScreenView> create(
      Provider<NavigationService> navigationServiceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PortalScreenView_MembersInjector(
        navigationServiceProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(PortalScreenView instance) {
    // A null target fails here with a clear message, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigationService = navigationServiceProvider.get();
    instance.userRepository = userRepositoryProvider.get();
  }

  /**
   * Sets only navigationService. Unlike injectMembers, a null instance here fails on the field
   * write.
   */
  public static void injectNavigationService(
      PortalScreenView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }

  /**
   * Sets only userRepository and leaves navigationService untouched.
   */
  public static void injectUserRepository(
      PortalScreenView instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}

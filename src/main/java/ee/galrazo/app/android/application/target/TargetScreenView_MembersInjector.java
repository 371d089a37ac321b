/*
 * Fills TargetScreenView's two @Inject fields from Dagger providers. The constructor stores one
 * provider per dependency, and injectMembers takes a value from each and writes it into the view's
 * package-visible field. The static inject methods set a single field from a provider that the
 * caller passes in.
 */
package ee.galrazo.app.android.application.target;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.UserRepository;

import javax.inject.Provider;

public final class TargetScreenView_MembersInjector
    implements MembersInjector<TargetScreenView> {
  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public TargetScreenView_MembersInjector(
      Provider<NavigationService> navigationServiceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
    // and only fails when get() is called on it.
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<TargetScreenView> create(
      Provider<NavigationService> navigationServiceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new TargetScreenView_MembersInjector(
        navigationServiceProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(TargetScreenView instance) {
    // A null view is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigationService = navigationServiceProvider.get();
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectNavigationService(
      TargetScreenView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }

  public static void injectUserRepository(
      TargetScreenView instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}

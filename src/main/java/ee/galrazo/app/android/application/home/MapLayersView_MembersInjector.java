/*
 * Sets MapLayersView's user repository and navigation service from providers held since
 * construction. injectMembers rejects a null view and then calls get on both providers; the static
 * methods set a single field from a given provider.
 */
package ee.galrazo.app.android.application.home;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.UserRepository;

import javax.inject.Provider;

public final class MapLayersView_MembersInjector implements MembersInjector<MapLayersView> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  public MapLayersView_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider) {
    // Checked only when assertions are enabled; without them a null provider is kept and fails at
    // the first get.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<MapLayersView> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider) {
    return new MapLayersView_MembersInjector(userRepositoryProvider, navigationServiceProvider);
  }

  @Override
  public void injectMembers(MapLayersView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so two views get the same objects only if the providers
    // return them.
    instance.userRepository = userRepositoryProvider.get();
    instance.navigationService = navigationServiceProvider.get();
  }

  public static void injectUserRepository(
      MapLayersView instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectNavigationService(
      MapLayersView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }
}

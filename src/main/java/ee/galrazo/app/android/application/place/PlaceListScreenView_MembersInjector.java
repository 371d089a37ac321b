/*
 * Dagger members injector that fills PlaceListScreenView's navigationService field from a
 * provider. injectMembers rejects a null target, while the static injectNavigationService does no
 * null check.
 */
package ee.galrazo.app.android.application.place;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.NavigationService;

import javax.inject.Provider;

public final class PlaceListScreenView_MembersInjector
    implements MembersInjector<PlaceListScreenView> {
  private final Provider<NavigationService> navigationServiceProvider;

  public PlaceListScreenView_MembersInjector(
      Provider<NavigationService> navigationServiceProvider) {
    // The assert runs only when Java assertions are enabled; otherwise a null provider is stored
    // and fails with NullPointerException on get().
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<PlaceListScreenView> create(
      Provider<NavigationService> navigationServiceProvider) {
    return new PlaceListScreenView_MembersInjector(navigationServiceProvider);
  }

  @Override
  public void injectMembers(PlaceListScreenView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per injection; whether it returns a shared instance depends on the
    // provider.
    instance.navigationService = navigationServiceProvider.get();
  }

  public static void injectNavigationService(
      PlaceListScreenView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }
}

/*
 * Supplies the injected navigationService of PlaceSharesScreenView. The injector holds a
 * NavigationService provider, and for each view passed to injectMembers it assigns the provider's
 * current value to the field.
 */
package ee.galrazo.app.android.application.place;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.NavigationService;

import javax.inject.Provider;

public final class PlaceSharesScreenView_MembersInjector
    implements MembersInjector<PlaceSharesScreenView> {
  private final Provider<NavigationService> navigationServiceProvider;

  public PlaceSharesScreenView_MembersInjector(
      Provider<NavigationService> navigationServiceProvider) {
    // This check runs only when Java assertions are enabled.
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<PlaceSharesScreenView> create(
      Provider<NavigationService> navigationServiceProvider) {
    return new PlaceSharesScreenView_MembersInjector(navigationServiceProvider);
  }

  @Override
  public void injectMembers(PlaceSharesScreenView instance) {
    // A null view is rejected with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigationService = navigationServiceProvider.get();
  }

  public static void injectNavigationService(
      PlaceSharesScreenView instance, Provider<NavigationService> navigationServiceProvider) {
    // Static variant that sets the field directly, without the null check.
    instance.navigationService = navigationServiceProvider.get();
  }
}

/*
 * Supplies the injected navigationService of PlaceSharesPickerView. The injector holds a
 * NavigationService provider, and for each view passed to injectMembers it assigns the provider's
 * current value to the field.
 */
package ee.galrazo.app.android.application.place;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.NavigationService;

import javax.inject.Provider;

public final class PlaceSharesPickerView_MembersInjector
    implements MembersInjector<PlaceSharesPickerView> {
  private final Provider<NavigationService> navigationServiceProvider;

  public PlaceSharesPickerView_MembersInjector(
      Provider<NavigationService> navigationServiceProvider) {
    // This check runs only when Java assertions are enabled.
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<PlaceSharesPickerView> create(
      Provider<NavigationService> navigationServiceProvider) {
    return new PlaceSharesPickerView_MembersInjector(navigationServiceProvider);
  }

  @Override
  public void injectMembers(PlaceSharesPickerView instance) {
    // A null view is rejected with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigationService = navigationServiceProvider.get();
  }

  public static void injectNavigationService(
      PlaceSharesPickerView instance, Provider<NavigationService> navigationServiceProvider) {
    // Static variant that sets the field directly, without the null check.
    instance.navigationService = navigationServiceProvider.get();
  }
}

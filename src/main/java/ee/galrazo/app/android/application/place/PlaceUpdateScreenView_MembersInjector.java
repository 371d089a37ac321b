/*
 * Sets the navigationService field of a PlaceUpdateScreenView from a Provider; the view's back
 * button uses that service. injectMembers rejects a null instance, while the static
 * injectNavigationService helper skips that check. Each call asks the provider again with get().
 */
package ee.galrazo.app.android.application.place;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.NavigationService;

import javax.inject.Provider;

public final class PlaceUpdateScreenView_MembersInjector
    implements MembersInjector<PlaceUpdateScreenView> {
  private final Provider<NavigationService> navigationServiceProvider;

  public PlaceUpdateScreenView_MembersInjector(
      Provider<NavigationService> navigationServiceProvider) {
    // The assert only runs with assertions enabled; otherwise a null provider is stored and fails
    // at the first get().
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<PlaceUpdateScreenView> create(
      Provider<NavigationService> navigationServiceProvider) {
    return new PlaceUpdateScreenView_MembersInjector(navigationServiceProvider);
  }

  @Override
  public void injectMembers(PlaceUpdateScreenView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigationService = navigationServiceProvider.get();
  }

  public static void injectNavigationService(
      PlaceUpdateScreenView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }
}

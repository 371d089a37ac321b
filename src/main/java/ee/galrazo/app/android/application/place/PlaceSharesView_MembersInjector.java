/*
 * Fills the navigationService field of a PlaceSharesView from a Provider. Callers can build an
 * injector with create and call injectMembers, or use the static injectNavigationService helper.
 * Each call asks the provider again with get(), so whether views share one NavigationService
 * depends on how the provider is scoped.
 */
package ee.galrazo.app.android.application.place;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.NavigationService;

import javax.inject.Provider;

public final class PlaceSharesView_MembersInjector
    implements MembersInjector<PlaceSharesView> {
  private final Provider<NavigationService> navigationServiceProvider;

  public PlaceSharesView_MembersInjector(
      Provider<NavigationService> navigationServiceProvider) {
    // The assert only runs with assertions enabled; otherwise a null provider is stored and fails
    // later at get().
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<PlaceSharesView> create(
      Provider<NavigationService> navigationServiceProvider) {
    return new PlaceSharesView_MembersInjector(navigationServiceProvider);
  }

  @Override
  public void injectMembers(PlaceSharesView instance) {
    if (instance == null) {
      // A null instance is rejected before any provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigationService = navigationServiceProvider.get();
  }

  public static void injectNavigationService(
      PlaceSharesView instance, Provider<NavigationService> navigationServiceProvider) {
    // Unlike injectMembers there is no null check, so a null instance throws NullPointerException
    // at the field write.
    instance.navigationService = navigationServiceProvider.get();
  }
}

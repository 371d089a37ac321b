/*
 * Assigns TrackerScreenView's navigationService field from a Provider. injectMembers and the
 * static injectNavigationService make the same assignment, but only injectMembers rejects a null
 * instance first.
 */
package ee.galrazo.app.android.application.tracker;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.NavigationService;

import javax.inject.Provider;

public final class TrackerScreenView_MembersInjector implements MembersInjector<TrackerScreenView> {
  private final Provider<NavigationService> navigationServiceProvider;

  public TrackerScreenView_MembersInjector(Provider<NavigationService> navigationServiceProvider) {
    // This check runs only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later at get().
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<TrackerScreenView> create(
      Provider<NavigationService> navigationServiceProvider) {
    return new TrackerScreenView_MembersInjector(navigationServiceProvider);
  }

  @Override
  public void injectMembers(TrackerScreenView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() once per injection. Whether repeated injections share one NavigationService
    // depends on the provider's scope.
    instance.navigationService = navigationServiceProvider.get();
  }

  public static void injectNavigationService(
      TrackerScreenView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }
}

/*
 * Dagger member injector that sets TrackerCreateScreenView's navigationService field from a
 * provider. Every injection calls the provider's get, so whether instances are shared is up to the
 * provider.
 */
package ee.galrazo.app.android.application.tracker;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.NavigationService;

import javax.inject.Provider;

public final class TrackerCreateScreenView_MembersInjector
    implements MembersInjector<TrackerCreateScreenView> {
  private final Provider<NavigationService> navigationServiceProvider;

  public TrackerCreateScreenView_MembersInjector(
      Provider<NavigationService> navigationServiceProvider) {
    // This check only runs with Java assertions enabled; otherwise a null provider fails later at
    // get.
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<TrackerCreateScreenView> create(
      Provider<NavigationService> navigationServiceProvider) {
    return new TrackerCreateScreenView_MembersInjector(navigationServiceProvider);
  }

  @Override
  public void injectMembers(TrackerCreateScreenView instance) {
    // A null target fails with a clear message before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigationService = navigationServiceProvider.get();
  }

  /**
   * Static single-field helper; unlike injectMembers it does no null check on the instance.
   */
  public static void injectNavigationService(
      TrackerCreateScreenView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }
}

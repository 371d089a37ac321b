/*
 * Assigns TrackerUpdateScreenView's single injected field, navigationService, from a Provider.
 * Both injectMembers and the static injectNavigationService do this, but only injectMembers throws
 * when given a null view.
 */
package ee.galrazo.app.android.application.tracker;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.NavigationService;

import javax.inject.Provider;

public final class TrackerUpdateScreenView_MembersInjector implements MembersInjector<TrackerUpdateScreenView> {
  private final Provider<NavigationService> navigationServiceProvider;

  public TrackerUpdateScreenView_MembersInjector(Provider<NavigationService> navigationServiceProvider) {
    // Enforced only when assertions are enabled. Without them, a null provider surfaces at the
    // first get().
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<TrackerUpdateScreenView> create(
      Provider<NavigationService> navigationServiceProvider) {
    return new TrackerUpdateScreenView_MembersInjector(navigationServiceProvider);
  }

  @Override
  public void injectMembers(TrackerUpdateScreenView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again. Sharing one service across views therefore depends on how
    // the provider is scoped.
    instance.navigationService = navigationServiceProvider.get();
  }

  public static void injectNavigationService(
      TrackerUpdateScreenView instance, Provider<NavigationService> navigationServiceProvider) {
    // Unlike injectMembers, this skips the null check, so a null instance throws a plain
    // NullPointerException on the field write.
    instance.navigationService = navigationServiceProvider.get();
  }
}

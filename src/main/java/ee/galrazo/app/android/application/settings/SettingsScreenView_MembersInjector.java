/*
 * Fills the navigationService and activityService fields of SettingsScreenView from two Providers.
 * injectMembers assigns both fields, and the static helpers assign one field each. The fields must
 * be reachable from this package.
 */
package ee.galrazo.app.android.application.settings;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.ActivityService;
import ee.galrazo.app.android.interfaces.NavigationService;

import javax.inject.Provider;

public final class SettingsScreenView_MembersInjector implements MembersInjector<SettingsScreenView> {
  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<ActivityService> activityServiceProvider;

  public SettingsScreenView_MembersInjector(
      Provider<NavigationService> navigationServiceProvider,
      Provider<ActivityService> activityServiceProvider) {
    // These null checks apply only when assertions are enabled.
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
    assert activityServiceProvider != null;
    this.activityServiceProvider = activityServiceProvider;
  }

  public static MembersInjector<SettingsScreenView> create(
      Provider<NavigationService> navigationServiceProvider,
      Provider<ActivityService> activityServiceProvider) {
    return new SettingsScreenView_MembersInjector(navigationServiceProvider, activityServiceProvider);
  }

  @Override
  public void injectMembers(SettingsScreenView instance) {
    // A null view is rejected before either provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields receive whatever each provider's get returns on this call.
    instance.navigationService = navigationServiceProvider.get();
    instance.activityService = activityServiceProvider.get();
  }

  public static void injectNavigationService(
      SettingsScreenView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }

  /**
   * Sets a single field without checking instance for null.
   */
  public static void injectActivityService(
      SettingsScreenView instance, Provider<ActivityService> activityServiceProvider) {
    instance.activityService = activityServiceProvider.get();
  }
}

/*
 * Fills LocaleScreenView's three injected fields from providers handed in at construction.
 * injectMembers rejects a null view and then asks every provider again, so whether views share
 * instances depends on the providers. The static methods each set one field from a given provider
 * and leave the others alone.
 */
package ee.galrazo.app.android.application.home;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.ActivityService;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.NavigationService;

import javax.inject.Provider;

public final class LocaleScreenView_MembersInjector implements MembersInjector<LocaleScreenView> {
  private final Provider<DeviceSettings> deviceSettingsProvider;

  private final Provider<ActivityService> activityServiceProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  public LocaleScreenView_MembersInjector(
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<ActivityService> activityServiceProvider,
      Provider<NavigationService> navigationServiceProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later at get.
    assert deviceSettingsProvider != null;
    this.deviceSettingsProvider = deviceSettingsProvider;
    assert activityServiceProvider != null;
    this.activityServiceProvider = activityServiceProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<LocaleScreenView> create(
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<ActivityService> activityServiceProvider,
      Provider<NavigationService> navigationServiceProvider) {
    return new LocaleScreenView_MembersInjector(deviceSettingsProvider, activityServiceProvider, navigationServiceProvider);
  }

  @Override
  public void injectMembers(LocaleScreenView instance) {
    // A null instance fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.deviceSettings = deviceSettingsProvider.get();
    instance.activityService = activityServiceProvider.get();
    instance.navigationService = navigationServiceProvider.get();
  }

  /**
   * Sets this one field only; the view's other injected fields keep their current values.
   */
  public static void injectDeviceSettings(
      LocaleScreenView instance, Provider<DeviceSettings> deviceSettingsProvider) {
    instance.deviceSettings = deviceSettingsProvider.get();
  }

  public static void injectActivityService(
      LocaleScreenView instance, Provider<ActivityService> activityServiceProvider) {
    instance.activityService = activityServiceProvider.get();
  }

  public static void injectNavigationService(
      LocaleScreenView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }
}

/*
 * Fills the seven injected fields of CompassView from Dagger providers. The constructor, or
 * create, stores one provider per field. injectMembers then calls get() on each provider once and
 * assigns the results to a view instance. Each static inject method does the same for a single
 * field using a provider the caller passes in.
 */
package ee.galrazo.app.android.application.home;

import android.hardware.SensorManager;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.ActivityService;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.LocationService;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.TargetRepository;

import javax.inject.Provider;

public final class CompassView_MembersInjector implements MembersInjector<CompassView> {
  /**
   * One provider per injected field. Whether get() returns a shared instance or a new one depends
   * on the binding's scope, not on this class.
   */
  private final Provider<LocationService> locationServiceProvider;

  private final Provider<SensorManager> sensorManagerProvider;

  private final Provider<TargetRepository> targetRepositoryProvider;

  private final Provider<DeviceSettings> deviceSettingsProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<ActivityService> activityServiceProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  public CompassView_MembersInjector(
      Provider<LocationService> locationServiceProvider,
      Provider<SensorManager> sensorManagerProvider,
      Provider<TargetRepository> targetRepositoryProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<Formatter> formatterProvider,
      Provider<ActivityService> activityServiceProvider,
      Provider<NavigationService> navigationServiceProvider) {
    // These asserts only run when Java assertions are enabled. Without them, a null provider is
    // accepted here and fails later with a NullPointerException when get() is called.
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
    assert sensorManagerProvider != null;
    this.sensorManagerProvider = sensorManagerProvider;
    assert targetRepositoryProvider != null;
    this.targetRepositoryProvider = targetRepositoryProvider;
    assert deviceSettingsProvider != null;
    this.deviceSettingsProvider = deviceSettingsProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert activityServiceProvider != null;
    this.activityServiceProvider = activityServiceProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  /**
   * Builds the same injector as the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<CompassView> create(
      Provider<LocationService> locationServiceProvider,
      Provider<SensorManager> sensorManagerProvider,
      Provider<TargetRepository> targetRepositoryProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<Formatter> formatterProvider,
      Provider<ActivityService> activityServiceProvider,
      Provider<NavigationService> navigationServiceProvider) {
    return new CompassView_MembersInjector(
        locationServiceProvider,
        sensorManagerProvider,
        targetRepositoryProvider,
        deviceSettingsProvider,
        formatterProvider,
        activityServiceProvider,
        navigationServiceProvider);
  }

  @Override
  public void injectMembers(CompassView instance) {
    // Rejects a null view with an explicit message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites every field on each call, so injecting the same view twice replaces earlier
    // instances with whatever the providers return now.
    instance.locationService = locationServiceProvider.get();
    instance.sensorManager = sensorManagerProvider.get();
    instance.targetRepository = targetRepositoryProvider.get();
    instance.deviceSettings = deviceSettingsProvider.get();
    instance.formatter = formatterProvider.get();
    instance.activityService = activityServiceProvider.get();
    instance.navigationService = navigationServiceProvider.get();
  }

  /**
   * Sets only locationService. There is no null check here, so a null instance or provider fails
   * with a NullPointerException.
   */
  public static void injectLocationService(
      CompassView instance, Provider<LocationService> locationServiceProvider) {
    instance.locationService = locationServiceProvider.get();
  }

  /**
   * Sets only sensorManager; this is the SensorManager that CompassView uses to register for
   * orientation events.
   */
  public static void injectSensorManager(
      CompassView instance, Provider<SensorManager> sensorManagerProvider) {
    instance.sensorManager = sensorManagerProvider.get();
  }

  /**
   * Sets only targetRepository, whose target stream CompassView subscribes to while attached.
   */
  public static void injectTargetRepository(
      CompassView instance, Provider<TargetRepository> targetRepositoryProvider) {
    instance.targetRepository = targetRepositoryProvider.get();
  }

  /**
   * Sets only deviceSettings, which supplies CompassView with the distance unit.
   */
  public static void injectDeviceSettings(
      CompassView instance, Provider<DeviceSettings> deviceSettingsProvider) {
    instance.deviceSettings = deviceSettingsProvider.get();
  }

  /**
   * Sets only formatter, which CompassView uses to turn two locations and a unit into distance
   * text.
   */
  public static void injectFormatter(
      CompassView instance, Provider<Formatter> formatterProvider) {
    instance.formatter = formatterProvider.get();
  }

  /**
   * Sets only activityService, which CompassView asks for the activity whose orientation it locks
   * and releases.
   */
  public static void injectActivityService(
      CompassView instance, Provider<ActivityService> activityServiceProvider) {
    instance.activityService = activityServiceProvider.get();
  }

  /**
   * Sets only navigationService, which CompassView queries to see whether the home screen is
   * current.
   */
  public static void injectNavigationService(
      CompassView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }
}

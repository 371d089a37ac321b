/*
 * Supplies TargetView's eight @Inject fields from Dagger providers. One provider per dependency is
 * held from construction onward. injectMembers asks each provider for a value and writes it into
 * the matching package-visible field of the view, in field order. The static inject methods do the
 * same for one field with a provider the caller supplies, and create() is a plain factory over the
 * constructor.
 */
package ee.galrazo.app.android.application.target;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.LocationService;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.HuntLocationRepository;
import ee.galrazo.app.android.model.HuntRepository;
import ee.galrazo.app.android.model.TargetRepository;
import ee.galrazo.app.android.model.UserRepository;

import javax.inject.Provider;

public final class TargetView_MembersInjector implements MembersInjector<TargetView> {
  /**
   * Providers are stored instead of values, so every injectMembers call takes fresh get() results.
   * Whether those results are shared instances depends on each provider.
   */
  private final Provider<DeviceSettings> deviceSettingsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<HuntRepository> huntRepositoryProvider;

  private final Provider<TargetRepository> targetRepositoryProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<HuntLocationRepository> huntLocationRepositoryProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  /**
   * The eight parameters all have distinct types, so passing them in the wrong order does not
   * compile. Each one is null-checked only when JVM assertions are enabled.
   */
  public TargetView_MembersInjector(
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<HuntRepository> huntRepositoryProvider,
      Provider<TargetRepository> targetRepositoryProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<HuntLocationRepository> huntLocationRepositoryProvider,
      Provider<Formatter> formatterProvider,
      Provider<NavigationService> navigationServiceProvider) {
    assert deviceSettingsProvider != null;
    this.deviceSettingsProvider = deviceSettingsProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert huntRepositoryProvider != null;
    this.huntRepositoryProvider = huntRepositoryProvider;
    assert targetRepositoryProvider != null;
    this.targetRepositoryProvider = targetRepositoryProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
    assert huntLocationRepositoryProvider != null;
    this.huntLocationRepositoryProvider = huntLocationRepositoryProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  /**
   * Returns the constructor's result typed as the MembersInjector interface.
   */
  public static MembersInjector<TargetView> create(
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<HuntRepository> huntRepositoryProvider,
      Provider<TargetRepository> targetRepositoryProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<HuntLocationRepository> huntLocationRepositoryProvider,
      Provider<Formatter> formatterProvider,
      Provider<NavigationService> navigationServiceProvider) {
    return new TargetView_MembersInjector(
        deviceSettingsProvider,
        userRepositoryProvider,
        huntRepositoryProvider,
        targetRepositoryProvider,
        locationServiceProvider,
        huntLocationRepositoryProvider,
        formatterProvider,
        navigationServiceProvider);
  }

  @Override
  public void injectMembers(TargetView instance) {
    // A null view is rejected with a descriptive NullPointerException before any provider is
    // queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // All eight fields are set on every call. If a provider throws, the fields before it are
    // already set and the ones after it are left unchanged.
    instance.deviceSettings = deviceSettingsProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.huntRepository = huntRepositoryProvider.get();
    instance.targetRepository = targetRepositoryProvider.get();
    instance.locationService = locationServiceProvider.get();
    instance.huntLocationRepository = huntLocationRepositoryProvider.get();
    // TargetView's constructor passes formatter to its HuntLocationAdapter right after injection,
    // so this field must be set by then, and injectMembers sets it together with the rest.
    instance.formatter = formatterProvider.get();
    instance.navigationService = navigationServiceProvider.get();
  }

  /**
   * Sets only deviceSettings and leaves every other field as it was.
   */
  public static void injectDeviceSettings(
      TargetView instance, Provider<DeviceSettings> deviceSettingsProvider) {
    instance.deviceSettings = deviceSettingsProvider.get();
  }

  public static void injectUserRepository(
      TargetView instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectHuntRepository(
      TargetView instance, Provider<HuntRepository> huntRepositoryProvider) {
    instance.huntRepository = huntRepositoryProvider.get();
  }

  public static void injectTargetRepository(
      TargetView instance, Provider<TargetRepository> targetRepositoryProvider) {
    instance.targetRepository = targetRepositoryProvider.get();
  }

  public static void injectLocationService(
      TargetView instance, Provider<LocationService> locationServiceProvider) {
    instance.locationService = locationServiceProvider.get();
  }

  public static void injectHuntLocationRepository(
      TargetView instance, Provider<HuntLocationRepository> huntLocationRepositoryProvider) {
    instance.huntLocationRepository = huntLocationRepositoryProvider.get();
  }

  /**
   * Like the other single-field methods, this calls get() once per call and does no null check on
   * the view, so a null instance throws at the field write.
   */
  public static void injectFormatter(TargetView instance, Provider<Formatter> formatterProvider) {
    instance.formatter = formatterProvider.get();
  }

  public static void injectNavigationService(
      TargetView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }
}

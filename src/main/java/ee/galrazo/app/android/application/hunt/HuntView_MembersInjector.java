/*
 * Fills HuntView's seven injected fields from one provider per dependency. The constructor and
 * create store the providers, and injectMembers calls get on each and assigns the result to the
 * matching field. Each static inject method sets a single field the same way. This must run before
 * HuntView's constructor builds its adapter, because that constructor passes the injected
 * formatter to it.
 */
package ee.galrazo.app.android.application.hunt;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.LocationService;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.HuntLocationRepository;
import ee.galrazo.app.android.model.HuntRepository;
import ee.galrazo.app.android.model.UserRepository;

import javax.inject.Provider;

public final class HuntView_MembersInjector implements MembersInjector<HuntView> {
  private final Provider<Formatter> formatterProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<DeviceSettings> deviceSettingsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<HuntRepository> huntRepositoryProvider;

  private final Provider<HuntLocationRepository> huntLocationRepositoryProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  public HuntView_MembersInjector(
      Provider<Formatter> formatterProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<HuntRepository> huntRepositoryProvider,
      Provider<HuntLocationRepository> huntLocationRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider) {
    // The asserts run only when assertions are enabled in the JVM. Otherwise a null provider is
    // accepted here and fails at its first get.
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
    assert deviceSettingsProvider != null;
    this.deviceSettingsProvider = deviceSettingsProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert huntRepositoryProvider != null;
    this.huntRepositoryProvider = huntRepositoryProvider;
    assert huntLocationRepositoryProvider != null;
    this.huntLocationRepositoryProvider = huntLocationRepositoryProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  /**
   * Forwards the seven providers unchanged, in the constructor's order, to a new injector.
   */
  public static MembersInjector<HuntView> create(
      Provider<Formatter> formatterProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<HuntRepository> huntRepositoryProvider,
      Provider<HuntLocationRepository> huntLocationRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider) {
    return new HuntView_MembersInjector(
        formatterProvider,
        locationServiceProvider,
        deviceSettingsProvider,
        userRepositoryProvider,
        huntRepositoryProvider,
        huntLocationRepositoryProvider,
        navigationServiceProvider);
  }

  /**
   * Each call asks every provider again, so whether the view gets a shared or a new object depends
   * on that provider's scope.
   */
  @Override
  public void injectMembers(HuntView instance) {
    // Rejects a null target with a clear message before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The formatter is set together with the rest, and HuntView's constructor reads it right after
    // injection to create the adapter.
    instance.formatter = formatterProvider.get();
    instance.locationService = locationServiceProvider.get();
    instance.deviceSettings = deviceSettingsProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.huntRepository = huntRepositoryProvider.get();
    instance.huntLocationRepository = huntLocationRepositoryProvider.get();
    instance.navigationService = navigationServiceProvider.get();
  }

  /**
   * Sets only the formatter and leaves every other field unchanged. The six methods below do the
   * same, each for its own field.
   */
  public static void injectFormatter(HuntView instance, Provider<Formatter> formatterProvider) {
    instance.formatter = formatterProvider.get();
  }

  public static void injectLocationService(
      HuntView instance, Provider<LocationService> locationServiceProvider) {
    instance.locationService = locationServiceProvider.get();
  }

  public static void injectDeviceSettings(
      HuntView instance, Provider<DeviceSettings> deviceSettingsProvider) {
    instance.deviceSettings = deviceSettingsProvider.get();
  }

  public static void injectUserRepository(
      HuntView instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectHuntRepository(
      HuntView instance, Provider<HuntRepository> huntRepositoryProvider) {
    instance.huntRepository = huntRepositoryProvider.get();
  }

  public static void injectHuntLocationRepository(
      HuntView instance, Provider<HuntLocationRepository> huntLocationRepositoryProvider) {
    instance.huntLocationRepository = huntLocationRepositoryProvider.get();
  }

  public static void injectNavigationService(
      HuntView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }
}

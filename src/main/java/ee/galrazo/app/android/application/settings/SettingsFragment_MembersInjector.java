/*
 * Fills the four @Inject fields of SettingsFragment from Providers. The constructor or create
 * keeps the providers. injectMembers calls get on each provider and assigns the results, and the
 * static helpers each assign a single field. The fields are package-private, which is why this
 * class sits in the same package.
 */
package ee.galrazo.app.android.application.settings;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.UserRepository;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<DeviceSettings> deviceSettingsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  public SettingsFragment_MembersInjector(Provider<DeviceSettings> deviceSettingsProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Formatter> formatterProvider,
      Provider<NavigationService> navigationServiceProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is accepted
    // here and fails later, in injectMembers, with a NullPointerException.
    assert deviceSettingsProvider != null;
    this.deviceSettingsProvider = deviceSettingsProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  /**
   * Equivalent to calling the constructor with the same four providers.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Formatter> formatterProvider,
      Provider<NavigationService> navigationServiceProvider) {
    return new SettingsFragment_MembersInjector(
        deviceSettingsProvider, userRepositoryProvider, formatterProvider, navigationServiceProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null target is rejected with an explicit message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so whether the fragment receives a shared or a fresh object
    // depends on each provider's scope.
    instance.deviceSettings = deviceSettingsProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.formatter = formatterProvider.get();
    instance.navigationService = navigationServiceProvider.get();
  }

  /**
   * Sets only this field, calling the provider's get on every invocation, and does not check
   * instance for null.
   */
  public static void injectDeviceSettings(
      SettingsFragment instance, Provider<DeviceSettings> deviceSettingsProvider) {
    instance.deviceSettings = deviceSettingsProvider.get();
  }

  public static void injectUserRepository(
      SettingsFragment instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectFormatter(
      SettingsFragment instance, Provider<Formatter> formatterProvider) {
    instance.formatter = formatterProvider.get();
  }

  public static void injectNavigationService(
      SettingsFragment instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }
}

/*
 * Produces the HuntLocationRepository by calling ApplicationModule.huntLocationRepository with
 * device settings, the hunt repository and the tracker repository, each drawn from a provider
 * stored at construction. Every get() repeats those three lookups, so any caching belongs to the
 * providers or to the module method. The resulting repository is an input of
 * ApplicationModule_HuntLocationMapUtilsFactoryFactory. Its HuntRepository input in turn depends
 * on the chat repository.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.model.HuntLocationRepository;
import ee.galrazo.app.android.model.HuntRepository;
import ee.galrazo.app.android.model.TrackerRepository;

import javax.inject.Provider;

public final class ApplicationModule_HuntLocationRepositoryFactory implements Factory<HuntLocationRepository> {
  private final Provider<DeviceSettings> deviceSettingsProvider;
  private final Provider<HuntRepository> huntRepositoryProvider;
  private final Provider<TrackerRepository> trackerRepositoryProvider;

  public ApplicationModule_HuntLocationRepositoryFactory(Provider<DeviceSettings> deviceSettingsProvider,
                                                         Provider<HuntRepository> huntRepositoryProvider,
                                                         Provider<TrackerRepository> trackerRepositoryProvider) {
    // Null providers are caught here only when JVM assertions are enabled.
    assert deviceSettingsProvider != null;
    this.deviceSettingsProvider = deviceSettingsProvider;
    assert huntRepositoryProvider != null;
    this.huntRepositoryProvider = huntRepositoryProvider;
    assert trackerRepositoryProvider != null;
    this.trackerRepositoryProvider = trackerRepositoryProvider;
  }

  @Override
  public HuntLocationRepository get() {
    // Lookup order is DeviceSettings, HuntRepository, TrackerRepository. An exception from an
    // earlier provider skips the later ones, and a null repository becomes a NullPointerException.
    return Preconditions.checkNotNull(
        ApplicationModule.huntLocationRepository(deviceSettingsProvider.get(), huntRepositoryProvider.get(), trackerRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HuntLocationRepository> create(Provider<DeviceSettings> deviceSettingsProvider,
                                                       Provider<HuntRepository> huntRepositoryProvider,
                                                       Provider<TrackerRepository> trackerRepositoryProvider) {
    return new ApplicationModule_HuntLocationRepositoryFactory(deviceSettingsProvider, huntRepositoryProvider, trackerRepositoryProvider);
  }

  /**
   * Skips providers and the null check, returning exactly what the module method yields.
   */
  public static HuntLocationRepository proxyHuntLocationRepository(DeviceSettings deviceSettings,
                                                                   HuntRepository huntRepository,
                                                                   TrackerRepository trackerRepository) {
    return ApplicationModule.huntLocationRepository(deviceSettings, huntRepository, trackerRepository);
  }
}

/*
 * Builds a PlaceRepository from a Retrofit instance, the device settings and the database helper,
 * each fetched from its provider at the moment get is called. get passes the three values to
 * ApplicationModule.placeRepository in that order and throws a NullPointerException if the result
 * is null. The static proxy method makes the same call without providers or the null check.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.infrastructure.sqlite.DatabaseHelper;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.model.PlaceRepository;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_PlaceRepositoryFactory implements Factory<PlaceRepository> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<DeviceSettings> deviceSettingsProvider;
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public ApplicationModule_PlaceRepositoryFactory(Provider<Retrofit> retrofitProvider,
                                                  Provider<DeviceSettings> deviceSettingsProvider,
                                                  Provider<DatabaseHelper> databaseHelperProvider) {
    // Asserts fire only when assertions are enabled; without them a null provider is kept and the
    // failure moves to the first get.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert deviceSettingsProvider != null;
    this.deviceSettingsProvider = deviceSettingsProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public PlaceRepository get() {
    // Nothing is cached: each get calls placeRepository again, with fresh reads of all three
    // providers.
    return Preconditions.checkNotNull(
        ApplicationModule.placeRepository(retrofitProvider.get(), deviceSettingsProvider.get(), databaseHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlaceRepository> create(Provider<Retrofit> retrofitProvider,
                                                Provider<DeviceSettings> deviceSettingsProvider,
                                                Provider<DatabaseHelper> databaseHelperProvider) {
    return new ApplicationModule_PlaceRepositoryFactory(retrofitProvider, deviceSettingsProvider, databaseHelperProvider);
  }

  public static PlaceRepository proxyPlaceRepository(Retrofit retrofit,
                                                     DeviceSettings deviceSettings,
                                                     DatabaseHelper databaseHelper) {
    return ApplicationModule.placeRepository(retrofit, deviceSettings, databaseHelper);
  }
}

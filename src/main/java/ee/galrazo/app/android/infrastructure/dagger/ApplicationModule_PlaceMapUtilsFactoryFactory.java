/*
 * Builds a PlaceMapUtils.Factory from eight dependencies, each held as a Provider so that none is
 * resolved until get runs. The constructor only stores the providers. get reads each one once, in
 * parameter order, and passes the values to ApplicationModule.placeMapUtilsFactory. A null result
 * becomes a NullPointerException with a fixed message. proxyPlaceMapUtilsFactory calls the same
 * module method with resolved values and no such check, and create is a static form of the
 * constructor.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.application.map.PlaceMapUtils;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.LocationService;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.PlaceRepository;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.task.TaskManager;

import javax.inject.Provider;

public final class ApplicationModule_PlaceMapUtilsFactoryFactory implements Factory<PlaceMapUtils.Factory> {
  /**
   * The eight provider fields match the eight parameters of ApplicationModule.placeMapUtilsFactory
   * one for one. Adding a dependency means adding a field, a constructor parameter, a create
   * parameter, a proxy parameter and an argument in get, all at the same position.
   */
  private final Provider<Formatter> formatterProvider;
  private final Provider<NavigationService> navigationServiceProvider;
  private final Provider<TaskManager> taskManagerProvider;
  private final Provider<LocationService> locationServiceProvider;
  private final Provider<DeviceSettings> deviceSettingsProvider;
  private final Provider<PlaceRepository> placeRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<Gson> gsonProvider;

  public ApplicationModule_PlaceMapUtilsFactoryFactory(Provider<Formatter> formatterProvider,
                                                       Provider<NavigationService> navigationServiceProvider,
                                                       Provider<TaskManager> taskManagerProvider,
                                                       Provider<LocationService> locationServiceProvider,
                                                       Provider<DeviceSettings> deviceSettingsProvider,
                                                       Provider<PlaceRepository> placeRepositoryProvider,
                                                       Provider<UserRepository> userRepositoryProvider,
                                                       Provider<Gson> gsonProvider) {
    // These asserts run only when assertions are enabled. Without them a null provider is stored
    // silently, and the failure surfaces as a NullPointerException at the first get.
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
    assert deviceSettingsProvider != null;
    this.deviceSettingsProvider = deviceSettingsProvider;
    assert placeRepositoryProvider != null;
    this.placeRepositoryProvider = placeRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PlaceMapUtils.Factory get() {
    // Every provider's get runs here on each call, so the returned factory is built from whatever
    // the providers hand out now. If the module method returns null, checkNotNull throws a
    // NullPointerException with the message below instead of passing null on.
    return Preconditions.checkNotNull(
        ApplicationModule.placeMapUtilsFactory(formatterProvider.get(), navigationServiceProvider.get(), taskManagerProvider.get(), locationServiceProvider.get(), deviceSettingsProvider.get(), placeRepositoryProvider.get(), userRepositoryProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new instance on each call, unlike the stateless factories in this package, which
   * share one.
   */
  public static Factory<PlaceMapUtils.Factory> create(Provider<Formatter> formatterProvider,
                                                      Provider<NavigationService> navigationServiceProvider,
                                                      Provider<TaskManager> taskManagerProvider,
                                                      Provider<LocationService> locationServiceProvider,
                                                      Provider<DeviceSettings> deviceSettingsProvider,
                                                      Provider<PlaceRepository> placeRepositoryProvider,
                                                      Provider<UserRepository> userRepositoryProvider,
                                                      Provider<Gson> gsonProvider) {
    return new ApplicationModule_PlaceMapUtilsFactoryFactory(formatterProvider, navigationServiceProvider, taskManagerProvider, locationServiceProvider, deviceSettingsProvider, placeRepositoryProvider, userRepositoryProvider, gsonProvider);
  }

  /**
   * Bypasses the providers and the null check, so a null from the module method reaches the caller
   * unchanged; it suits callers that already hold all eight values.
   */
  public static PlaceMapUtils.Factory proxyPlaceMapUtilsFactory(Formatter formatter,
                                                                NavigationService navigationService,
                                                                TaskManager taskManager,
                                                                LocationService locationService,
                                                                DeviceSettings deviceSettings,
                                                                PlaceRepository placeRepository,
                                                                UserRepository userRepository,
                                                                Gson gson) {
    return ApplicationModule.placeMapUtilsFactory(formatter, navigationService, taskManager, locationService, deviceSettings, placeRepository, userRepository, gson);
  }
}

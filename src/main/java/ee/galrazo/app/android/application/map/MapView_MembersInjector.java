/*
 * Fills the eleven @Inject fields of a MapView from Providers handed over once at construction.
 * injectMembers calls get() on each provider in field order and assigns the result straight to
 * MapView's package-visible fields, which is why this class sits in the same package. Each static
 * inject method sets one field from a given provider.
 */
package ee.galrazo.app.android.application.map;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.LocationService;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.interfaces.WindowService;
import ee.galrazo.app.android.model.HuntRepository;
import ee.galrazo.app.android.model.PlaceRepository;
import ee.galrazo.app.android.model.TargetRepository;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.task.TaskManager;

import java.util.List;

import javax.inject.Provider;

/**
 * Stores providers rather than values, so each injectMembers call asks the providers again.
 * Whether two views share an instance depends on the providers' scope.
 */
public final class MapView_MembersInjector
    implements MembersInjector<MapView> {
  /**
   * One provider per injected MapView field, in the same order as the constructor parameters.
   */
  private final Provider<Formatter> formatterProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<DeviceSettings> deviceSettingsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PlaceRepository> placeRepositoryProvider;

  private final Provider<HuntRepository> huntRepositoryProvider;

  private final Provider<TargetRepository> targetRepositoryProvider;

  private final Provider<WindowService> windowServiceProvider;

  private final Provider<List<MapUtils.Factory>> mapViewUtilsFactoriesProvider;

  public MapView_MembersInjector(
      Provider<Formatter> formatterProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<TaskManager> taskManagerProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<HuntRepository> huntRepositoryProvider,
      Provider<TargetRepository> targetRepositoryProvider,
      Provider<WindowService> windowServiceProvider,
      Provider<List<MapUtils.Factory>> mapViewUtilsFactoriesProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // accepted here and fails only later, at get().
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
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert placeRepositoryProvider != null;
    this.placeRepositoryProvider = placeRepositoryProvider;
    assert huntRepositoryProvider != null;
    this.huntRepositoryProvider = huntRepositoryProvider;
    assert targetRepositoryProvider != null;
    this.targetRepositoryProvider = targetRepositoryProvider;
    assert windowServiceProvider != null;
    this.windowServiceProvider = windowServiceProvider;
    assert mapViewUtilsFactoriesProvider != null;
    this.mapViewUtilsFactoriesProvider = mapViewUtilsFactoriesProvider;
  }

  /**
   * Static factory that builds the same object as the constructor and returns it as the
   * MembersInjector interface.
   */
  public static MembersInjector<MapView> create(
      Provider<Formatter> formatterProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<TaskManager> taskManagerProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<HuntRepository> huntRepositoryProvider,
      Provider<TargetRepository> targetRepositoryProvider,
      Provider<WindowService> windowServiceProvider,
      Provider<List<MapUtils.Factory>> mapViewUtilsFactoriesProvider) {
    return new MapView_MembersInjector(
        formatterProvider,
        navigationServiceProvider,
        taskManagerProvider,
        locationServiceProvider,
        deviceSettingsProvider,
        userRepositoryProvider,
        placeRepositoryProvider,
        huntRepositoryProvider,
        targetRepositoryProvider,
        windowServiceProvider,
        mapViewUtilsFactoriesProvider);
  }

  @Override
  public void injectMembers(MapView instance) {
    // A null target fails at once with an explicit message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs here in field order, so a provider that throws leaves the earlier fields set
    // and the later ones untouched.
    instance.formatter = formatterProvider.get();
    instance.navigationService = navigationServiceProvider.get();
    instance.taskManager = taskManagerProvider.get();
    instance.locationService = locationServiceProvider.get();
    instance.deviceSettings = deviceSettingsProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.placeRepository = placeRepositoryProvider.get();
    instance.huntRepository = huntRepositoryProvider.get();
    instance.targetRepository = targetRepositoryProvider.get();
    instance.windowService = windowServiceProvider.get();
    instance.mapViewUtilsFactories = mapViewUtilsFactoriesProvider.get();
  }

  /**
   * Sets one dependency without running injectMembers. Unlike injectMembers, these methods do no
   * null check, so a null instance throws NullPointerException at the assignment.
   */
  public static void injectFormatter(MapView instance, Provider<Formatter> formatterProvider) {
    instance.formatter = formatterProvider.get();
  }

  public static void injectNavigationService(
      MapView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }

  public static void injectTaskManager(
      MapView instance, Provider<TaskManager> taskManagerProvider) {
    instance.taskManager = taskManagerProvider.get();
  }

  public static void injectLocationService(
      MapView instance, Provider<LocationService> locationServiceProvider) {
    instance.locationService = locationServiceProvider.get();
  }

  public static void injectDeviceSettings(
      MapView instance, Provider<DeviceSettings> deviceSettingsProvider) {
    instance.deviceSettings = deviceSettingsProvider.get();
  }

  public static void injectUserRepository(
      MapView instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectPlaceRepository(
      MapView instance, Provider<PlaceRepository> placeRepositoryProvider) {
    instance.placeRepository = placeRepositoryProvider.get();
  }

  public static void injectHuntRepository(
      MapView instance, Provider<HuntRepository> huntRepositoryProvider) {
    instance.huntRepository = huntRepositoryProvider.get();
  }

  public static void injectTargetRepository(
      MapView instance, Provider<TargetRepository> targetRepositoryProvider) {
    instance.targetRepository = targetRepositoryProvider.get();
  }

  public static void injectWindowService(
      MapView instance, Provider<WindowService> windowServiceProvider) {
    instance.windowService = windowServiceProvider.get();
  }

  public static void injectMapViewUtilsFactories(
      MapView instance, Provider<List<MapUtils.Factory>> mapViewUtilsFactoriesProvider) {
    // Replacing the factory list after a MapView is built does not change its helpers, because the
    // constructor already created them from the earlier list.
    instance.mapViewUtilsFactories = mapViewUtilsFactoriesProvider.get();
  }
}

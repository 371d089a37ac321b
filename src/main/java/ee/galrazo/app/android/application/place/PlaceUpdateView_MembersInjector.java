/*
 * Fills the six injected fields of a PlaceUpdateView from Providers. The constructor, or the
 * create factory, stores one Provider per service. injectMembers asks every Provider for a value
 * on each call and assigns it straight to the view's package-private field, which is why those
 * fields cannot be private. Each static inject method sets a single field the same way, from a
 * Provider passed in.
 */
package ee.galrazo.app.android.application.place;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.HuntRepository;
import ee.galrazo.app.android.model.PlaceRepository;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.task.TaskManager;

import javax.inject.Provider;

public final class PlaceUpdateView_MembersInjector
    implements MembersInjector<PlaceUpdateView> {

  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<PlaceRepository> placeRepositoryProvider;

  private final Provider<HuntRepository> huntRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<DeviceSettings> deviceSettingsProvider;

  public PlaceUpdateView_MembersInjector(
      Provider<TaskManager> taskManagerProvider,
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<HuntRepository> huntRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<DeviceSettings> deviceSettingsProvider) {
    // Java assertions are off unless enabled, so in that case a null Provider is stored and only
    // fails when injectMembers calls get on it.
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
    assert placeRepositoryProvider != null;
    this.placeRepositoryProvider = placeRepositoryProvider;
    assert huntRepositoryProvider != null;
    this.huntRepositoryProvider = huntRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
    assert deviceSettingsProvider != null;
    this.deviceSettingsProvider = deviceSettingsProvider;
  }

  /**
   * Does the same as the constructor, but returns the instance typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<PlaceUpdateView> create(
      Provider<TaskManager> taskManagerProvider,
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<HuntRepository> huntRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<DeviceSettings> deviceSettingsProvider) {
    return new PlaceUpdateView_MembersInjector(
        taskManagerProvider,
        placeRepositoryProvider,
        huntRepositoryProvider,
        userRepositoryProvider,
        navigationServiceProvider,
        deviceSettingsProvider);
  }

  /**
   * Each call takes a value from every Provider, so whether views share a service instance depends
   * on how each Provider is scoped.
   */
  @Override
  public void injectMembers(PlaceUpdateView instance) {
    // A null view is rejected with a NullPointerException before any Provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.taskManager = taskManagerProvider.get();
    instance.placeRepository = placeRepositoryProvider.get();
    instance.huntRepository = huntRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.navigationService = navigationServiceProvider.get();
    instance.deviceSettings = deviceSettingsProvider.get();
  }

  /**
   * Sets only taskManager, and each of the following static methods likewise sets just its own
   * field.
   */
  public static void injectTaskManager(
      PlaceUpdateView instance, Provider<TaskManager> taskManagerProvider) {
    instance.taskManager = taskManagerProvider.get();
  }

  public static void injectPlaceRepository(
      PlaceUpdateView instance, Provider<PlaceRepository> placeRepositoryProvider) {
    instance.placeRepository = placeRepositoryProvider.get();
  }

  public static void injectHuntRepository(
      PlaceUpdateView instance, Provider<HuntRepository> huntRepositoryProvider) {
    instance.huntRepository = huntRepositoryProvider.get();
  }

  public static void injectUserRepository(
      PlaceUpdateView instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectNavigationService(
      PlaceUpdateView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }

  public static void injectDeviceSettings(
      PlaceUpdateView instance, Provider<DeviceSettings> deviceSettingsProvider) {
    instance.deviceSettings = deviceSettingsProvider.get();
  }
}

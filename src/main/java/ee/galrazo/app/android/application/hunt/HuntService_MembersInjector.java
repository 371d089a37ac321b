/*
 * Fills HuntService's injected fields from one provider per dependency. The constructor and create
 * store six providers. injectMembers calls get on each and assigns the result to the matching
 * field, and each static inject method does the same for a single field. It has to run before the
 * service reads any of those fields, as HuntService.onCreate expects.
 */
package ee.galrazo.app.android.application.hunt;

import android.app.NotificationManager;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.LocationService;
import ee.galrazo.app.android.model.ChatRepository;
import ee.galrazo.app.android.model.HuntRepository;
import ee.galrazo.app.android.model.UserRepository;

import javax.inject.Provider;

public final class HuntService_MembersInjector implements MembersInjector<HuntService> {
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<DeviceSettings> deviceSettingsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<HuntRepository> huntRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  public HuntService_MembersInjector(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<HuntRepository> huntRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider) {
    // These assert statements run only when assertions are enabled in the JVM. Without that, a
    // null provider is stored and fails only later, when get is called.
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
    assert deviceSettingsProvider != null;
    this.deviceSettingsProvider = deviceSettingsProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
    assert huntRepositoryProvider != null;
    this.huntRepositoryProvider = huntRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert chatRepositoryProvider != null;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  /**
   * Takes the same six providers in the same order as the constructor and simply forwards them.
   */
  public static MembersInjector<HuntService> create(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<HuntRepository> huntRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider) {
    return new HuntService_MembersInjector(
        notificationManagerProvider,
        deviceSettingsProvider,
        locationServiceProvider,
        huntRepositoryProvider,
        userRepositoryProvider,
        chatRepositoryProvider);
  }

  /**
   * Asks every provider again on each call, so whether the service receives a shared or a fresh
   * object depends on how that provider is scoped.
   */
  @Override
  public void injectMembers(HuntService instance) {
    // A null instance fails here with a clear message instead of at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.notificationManager = notificationManagerProvider.get();
    instance.deviceSettings = deviceSettingsProvider.get();
    instance.locationService = locationServiceProvider.get();
    instance.huntRepository = huntRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.chatRepository = chatRepositoryProvider.get();
  }

  /**
   * Sets only the notification manager and leaves the other fields unchanged. The five methods
   * below follow the same pattern, each for its own field.
   */
  public static void injectNotificationManager(
      HuntService instance, Provider<NotificationManager> notificationManagerProvider) {
    instance.notificationManager = notificationManagerProvider.get();
  }

  public static void injectDeviceSettings(
      HuntService instance, Provider<DeviceSettings> deviceSettingsProvider) {
    instance.deviceSettings = deviceSettingsProvider.get();
  }

  public static void injectLocationService(
      HuntService instance, Provider<LocationService> locationServiceProvider) {
    instance.locationService = locationServiceProvider.get();
  }

  public static void injectHuntRepository(
      HuntService instance, Provider<HuntRepository> huntRepositoryProvider) {
    instance.huntRepository = huntRepositoryProvider.get();
  }

  public static void injectUserRepository(
      HuntService instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectChatRepository(
      HuntService instance, Provider<ChatRepository> chatRepositoryProvider) {
    instance.chatRepository = chatRepositoryProvider.get();
  }
}

/*
 * Fills the nine injected fields of HomeScreenView from Dagger providers. The constructor, or
 * create, keeps one provider per field. injectMembers calls get() once on each provider and
 * assigns every field of the given view. Each static inject method sets a single field from a
 * provider the caller supplies, leaving the other eight untouched.
 */
package ee.galrazo.app.android.application.home;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.AnalyticsService;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.interfaces.WindowService;
import ee.galrazo.app.android.model.ChatRepository;
import ee.galrazo.app.android.model.HuntRepository;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.task.TaskManager;

import javax.inject.Provider;

public final class HomeScreenView_MembersInjector implements MembersInjector<HomeScreenView> {
  /**
   * One provider per injected field. Whether get() yields a shared object or a new one depends on
   * the binding's scope, not on this class.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<HuntRepository> huntRepositoryProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<WindowService> windowServiceProvider;

  private final Provider<DeviceSettings> deviceSettingsProvider;

  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public HomeScreenView_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<HuntRepository> huntRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<WindowService> windowServiceProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<TaskManager> taskManagerProvider,
      Provider<Formatter> formatterProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // These checks only run when Java assertions are enabled. Otherwise a null provider is stored
    // and fails with a NullPointerException only when injectMembers or get() reaches it.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert chatRepositoryProvider != null;
    this.chatRepositoryProvider = chatRepositoryProvider;
    assert huntRepositoryProvider != null;
    this.huntRepositoryProvider = huntRepositoryProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
    assert windowServiceProvider != null;
    this.windowServiceProvider = windowServiceProvider;
    assert deviceSettingsProvider != null;
    this.deviceSettingsProvider = deviceSettingsProvider;
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Returns the same injector as the constructor, typed as the MembersInjector interface so
   * callers depend only on that.
   */
  public static MembersInjector<HomeScreenView> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<HuntRepository> huntRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<WindowService> windowServiceProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<TaskManager> taskManagerProvider,
      Provider<Formatter> formatterProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new HomeScreenView_MembersInjector(
        userRepositoryProvider,
        chatRepositoryProvider,
        huntRepositoryProvider,
        navigationServiceProvider,
        windowServiceProvider,
        deviceSettingsProvider,
        taskManagerProvider,
        formatterProvider,
        analyticsServiceProvider);
  }

  @Override
  public void injectMembers(HomeScreenView instance) {
    // Rejects a null view with an explicit message before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns all nine fields in declaration order. Calling this again on the same view replaces
    // each field with a fresh get() result.
    instance.userRepository = userRepositoryProvider.get();
    instance.chatRepository = chatRepositoryProvider.get();
    instance.huntRepository = huntRepositoryProvider.get();
    instance.navigationService = navigationServiceProvider.get();
    instance.windowService = windowServiceProvider.get();
    instance.deviceSettings = deviceSettingsProvider.get();
    instance.taskManager = taskManagerProvider.get();
    instance.formatter = formatterProvider.get();
    instance.analyticsService = analyticsServiceProvider.get();
  }

  /**
   * Sets only userRepository. There is no null check, so a null view or provider fails with a
   * NullPointerException.
   */
  public static void injectUserRepository(
      HomeScreenView instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  /**
   * Sets only chatRepository, with the same null behaviour as injectUserRepository.
   */
  public static void injectChatRepository(
      HomeScreenView instance, Provider<ChatRepository> chatRepositoryProvider) {
    instance.chatRepository = chatRepositoryProvider.get();
  }

  /**
   * Sets only huntRepository from the given provider.
   */
  public static void injectHuntRepository(
      HomeScreenView instance, Provider<HuntRepository> huntRepositoryProvider) {
    instance.huntRepository = huntRepositoryProvider.get();
  }

  /**
   * Sets only navigationService from the given provider.
   */
  public static void injectNavigationService(
      HomeScreenView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }

  /**
   * Sets only windowService from the given provider.
   */
  public static void injectWindowService(
      HomeScreenView instance, Provider<WindowService> windowServiceProvider) {
    instance.windowService = windowServiceProvider.get();
  }

  /**
   * Sets only deviceSettings from the given provider.
   */
  public static void injectDeviceSettings(
      HomeScreenView instance, Provider<DeviceSettings> deviceSettingsProvider) {
    instance.deviceSettings = deviceSettingsProvider.get();
  }

  /**
   * Sets only taskManager from the given provider.
   */
  public static void injectTaskManager(
      HomeScreenView instance, Provider<TaskManager> taskManagerProvider) {
    instance.taskManager = taskManagerProvider.get();
  }

  /**
   * Sets only formatter from the given provider.
   */
  public static void injectFormatter(
      HomeScreenView instance, Provider<Formatter> formatterProvider) {
    instance.formatter = formatterProvider.get();
  }

  /**
   * Sets only analyticsService. Like the other single-field setters, it calls get() on the
   * provider that is passed in, not on one held by an injector.
   */
  public static void injectAnalyticsService(
      HomeScreenView instance, Provider<AnalyticsService> analyticsServiceProvider) {
    instance.analyticsService = analyticsServiceProvider.get();
  }
}

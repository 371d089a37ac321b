/*
 * Sets UserLicenseView's four injected fields (repository, task manager, formatter and device
 * settings) from one provider each. injectMembers rejects a null view and then fills every field;
 * the static helpers each set a single field and do no null check on the view.
 */
package ee.galrazo.app.android.application.user;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.task.TaskManager;

import javax.inject.Provider;

public final class UserLicenseView_MembersInjector implements MembersInjector<UserLicenseView> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<DeviceSettings> deviceSettingsProvider;

  public UserLicenseView_MembersInjector(Provider<UserRepository> userRepositoryProvider, Provider<TaskManager> taskManagerProvider, Provider<Formatter> formatterProvider, Provider<DeviceSettings> deviceSettingsProvider) {
    // These null checks run only with Java assertions enabled, so in a normal run a null provider
    // is accepted here and fails later at get().
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert deviceSettingsProvider != null;
    this.deviceSettingsProvider = deviceSettingsProvider;
  }

  public static MembersInjector<UserLicenseView> create(Provider<UserRepository> userRepositoryProvider, Provider<TaskManager> taskManagerProvider, Provider<Formatter> formatterProvider, Provider<DeviceSettings> deviceSettingsProvider) {
    return new UserLicenseView_MembersInjector(userRepositoryProvider, taskManagerProvider, formatterProvider, deviceSettingsProvider);
  }

  @Override
  public void injectMembers(UserLicenseView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets its own get() call per injection, in the order the fields are declared on
    // the view; a provider that throws leaves the later fields unset.
    instance.userRepository = userRepositoryProvider.get();
    instance.taskManager = taskManagerProvider.get();
    instance.formatter = formatterProvider.get();
    instance.deviceSettings = deviceSettingsProvider.get();
  }

  /**
   * Setting one field alone leaves the other three as they were, so a view filled this way may
   * still lack its other services.
   */
  public static void injectUserRepository(UserLicenseView instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectTaskManager(UserLicenseView instance, Provider<TaskManager> taskManagerProvider) {
    instance.taskManager = taskManagerProvider.get();
  }

  public static void injectFormatter(UserLicenseView instance, Provider<Formatter> formatterProvider) {
    instance.formatter = formatterProvider.get();
  }

  public static void injectDeviceSettings(UserLicenseView instance, Provider<DeviceSettings> deviceSettingsProvider) {
    instance.deviceSettings = deviceSettingsProvider.get();
  }
}

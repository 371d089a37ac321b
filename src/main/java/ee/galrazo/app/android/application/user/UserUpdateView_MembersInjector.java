/*
 * Dagger members injector for UserUpdateView. It holds providers for the task manager, user
 * repository and navigation service, and assigns each to the matching package-private field.
 * injectMembers sets all three in one call and rejects a null view. The static helpers each set a
 * single field from a given provider without that null check.
 */
package ee.galrazo.app.android.application.user;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.task.TaskManager;

import javax.inject.Provider;

public final class UserUpdateView_MembersInjector implements MembersInjector<UserUpdateView> {
  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  public UserUpdateView_MembersInjector(Provider<TaskManager> taskManagerProvider, Provider<UserRepository> userRepositoryProvider, Provider<NavigationService> navigationServiceProvider) {
    // These asserts run only when assertions are enabled at runtime.
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<UserUpdateView> create(Provider<TaskManager> taskManagerProvider, Provider<UserRepository> userRepositoryProvider, Provider<NavigationService> navigationServiceProvider) {
    return new UserUpdateView_MembersInjector(taskManagerProvider, userRepositoryProvider, navigationServiceProvider);
  }

  @Override
  public void injectMembers(UserUpdateView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is a fresh provider call, so whether views share an instance depends on the
    // provider's scope.
    instance.taskManager = taskManagerProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.navigationService = navigationServiceProvider.get();
  }

  /**
   * Sets this one field alone, and a null instance throws NullPointerException at the field
   * access.
   */
  public static void injectTaskManager(UserUpdateView instance, Provider<TaskManager> taskManagerProvider) {
    instance.taskManager = taskManagerProvider.get();
  }

  public static void injectUserRepository(UserUpdateView instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectNavigationService(UserUpdateView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }
}

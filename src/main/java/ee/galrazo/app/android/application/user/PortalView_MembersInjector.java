/*
 * Dagger members injector for PortalView. It holds providers for the task manager, the user
 * repository and the navigation service, and injectMembers writes a value from each into the
 * view's package-visible fields. The static helpers set one field at a time from a given provider.
 */
package ee.galrazo.app.android.application.user;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.task.TaskManager;

import javax.inject.Provider;

public final class PortalView_MembersInjector implements MembersInjector<PortalView> {
  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  public PortalView_MembersInjector(
      Provider<TaskManager> taskManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider) {
    // These checks run only when Java assertions are enabled.
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<PortalView> create(
      Provider<TaskManager> taskManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider) {
    return new PortalView_MembersInjector(
        taskManagerProvider, userRepositoryProvider, navigationServiceProvider);
  }

  @Override
  public void injectMembers(PortalView instance) {
    // A null target fails here with a clear message, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is taken from its own provider. Fields are written in this order: task manager,
    // repository, navigation service.
    instance.taskManager = taskManagerProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.navigationService = navigationServiceProvider.get();
  }

  /**
   * Sets only taskManager. Unlike injectMembers, a null instance here fails on the field write.
   */
  public static void injectTaskManager(
      PortalView instance, Provider<TaskManager> taskManagerProvider) {
    instance.taskManager = taskManagerProvider.get();
  }

  /**
   * Sets only userRepository and leaves the other fields untouched.
   */
  public static void injectUserRepository(
      PortalView instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  /**
   * Sets only navigationService and leaves the other fields untouched.
   */
  public static void injectNavigationService(
      PortalView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }
}

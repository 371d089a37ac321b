/*
 * Dagger member injector for TrackerCreateView that sets its task manager, user repository,
 * tracker repository and navigation service fields, each from its own provider. The constructor
 * keeps the four providers. injectMembers fills all four fields in one pass, while the static
 * helpers each set a single field.
 */
package ee.galrazo.app.android.application.tracker;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.TrackerRepository;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.task.TaskManager;

import javax.inject.Provider;

public final class TrackerCreateView_MembersInjector implements MembersInjector<TrackerCreateView> {
  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TrackerRepository> trackerRepositoryProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  public TrackerCreateView_MembersInjector(
      Provider<TaskManager> taskManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<TrackerRepository> trackerRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider) {
    // These checks run only with Java assertions enabled; otherwise a null provider surfaces later
    // when get is called.
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert trackerRepositoryProvider != null;
    this.trackerRepositoryProvider = trackerRepositoryProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<TrackerCreateView> create(
      Provider<TaskManager> taskManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<TrackerRepository> trackerRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider) {
    return new TrackerCreateView_MembersInjector(
        taskManagerProvider, userRepositoryProvider, trackerRepositoryProvider, navigationServiceProvider);
  }

  @Override
  public void injectMembers(TrackerCreateView instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection calls get on each provider, so whether objects are shared between views is
    // up to the providers.
    instance.taskManager = taskManagerProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.trackerRepository = trackerRepositoryProvider.get();
    instance.navigationService = navigationServiceProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field helpers do no null check on the instance.
   */
  public static void injectTaskManager(
      TrackerCreateView instance, Provider<TaskManager> taskManagerProvider) {
    instance.taskManager = taskManagerProvider.get();
  }

  public static void injectUserRepository(
      TrackerCreateView instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectTrackerRepository(
      TrackerCreateView instance, Provider<TrackerRepository> trackerRepositoryProvider) {
    instance.trackerRepository = trackerRepositoryProvider.get();
  }

  public static void injectNavigationService(
      TrackerCreateView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }
}

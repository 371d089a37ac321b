/*
 * Fills TrackerUpdateView's three injected fields (navigation service, task manager and tracker
 * repository), each from its own Provider. injectMembers first rejects a null view and then sets
 * all three. The static inject methods set one field each and perform no null check. Both the
 * constructor and create take the providers in the same order: navigation, task manager,
 * repository.
 */
package ee.galrazo.app.android.application.tracker;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.TrackerRepository;
import ee.galrazo.app.android.utils.task.TaskManager;

import javax.inject.Provider;

public final class TrackerUpdateView_MembersInjector implements MembersInjector<TrackerUpdateView> {
  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<TrackerRepository> trackerRepositoryProvider;

  public TrackerUpdateView_MembersInjector(
      Provider<NavigationService> navigationServiceProvider,
      Provider<TaskManager> taskManagerProvider,
      Provider<TrackerRepository> trackerRepositoryProvider) {
    // These assertions take effect only when the runtime enables assertions. Otherwise a null
    // provider is stored and fails at its first get().
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
    assert trackerRepositoryProvider != null;
    this.trackerRepositoryProvider = trackerRepositoryProvider;
  }

  public static MembersInjector<TrackerUpdateView> create(
      Provider<NavigationService> navigationServiceProvider,
      Provider<TaskManager> taskManagerProvider,
      Provider<TrackerRepository> trackerRepositoryProvider) {
    return new TrackerUpdateView_MembersInjector(
        navigationServiceProvider, taskManagerProvider, trackerRepositoryProvider);
  }

  @Override
  public void injectMembers(TrackerUpdateView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per call. Whether views share instances depends on how each
    // provider is scoped.
    instance.navigationService = navigationServiceProvider.get();
    instance.taskManager = taskManagerProvider.get();
    instance.trackerRepository = trackerRepositoryProvider.get();
  }

  /**
   * These static setters let a single field be assigned on its own, bypassing the null check in
   * injectMembers.
   */
  public static void injectNavigationService(
      TrackerUpdateView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }

  public static void injectTaskManager(
      TrackerUpdateView instance, Provider<TaskManager> taskManagerProvider) {
    instance.taskManager = taskManagerProvider.get();
  }

  public static void injectTrackerRepository(
      TrackerUpdateView instance, Provider<TrackerRepository> trackerRepositoryProvider) {
    instance.trackerRepository = trackerRepositoryProvider.get();
  }
}

/*
 * Fills TrackerListView's four @Inject fields, taskManager, trackerRepository, formatter and
 * navigationService, from Dagger providers. The constructor and create only keep the providers.
 * injectMembers asks each provider for a value in that order and writes it into the view, while
 * the static inject methods set one field each. The view's constructor uses these fields right
 * after injection, building its adapter from formatter.
 */
package ee.galrazo.app.android.application.tracker;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.TrackerRepository;
import ee.galrazo.app.android.utils.task.TaskManager;

import javax.inject.Provider;

public final class TrackerListView_MembersInjector implements MembersInjector<TrackerListView> {
  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<TrackerRepository> trackerRepositoryProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  public TrackerListView_MembersInjector(
      Provider<TaskManager> taskManagerProvider,
      Provider<TrackerRepository> trackerRepositoryProvider,
      Provider<Formatter> formatterProvider,
      Provider<NavigationService> navigationServiceProvider) {
    // Checked only when assertions are enabled; without them a null provider is kept and
    // injectMembers throws NullPointerException at its get().
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
    assert trackerRepositoryProvider != null;
    this.trackerRepositoryProvider = trackerRepositoryProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<TrackerListView> create(
      Provider<TaskManager> taskManagerProvider,
      Provider<TrackerRepository> trackerRepositoryProvider,
      Provider<Formatter> formatterProvider,
      Provider<NavigationService> navigationServiceProvider) {
    return new TrackerListView_MembersInjector(taskManagerProvider, trackerRepositoryProvider, formatterProvider, navigationServiceProvider);
  }

  @Override
  public void injectMembers(TrackerListView instance) {
    // A null target throws before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.taskManager = taskManagerProvider.get();
    instance.trackerRepository = trackerRepositoryProvider.get();
    // This must be set before the view's constructor builds TrackerAdapter, which keeps the value
    // it is handed in a final field, so a later injectFormatter call does not reach the adapter.
    instance.formatter = formatterProvider.get();
    instance.navigationService = navigationServiceProvider.get();
  }

  public static void injectTaskManager(
      TrackerListView instance, Provider<TaskManager> taskManagerProvider) {
    instance.taskManager = taskManagerProvider.get();
  }

  public static void injectTrackerRepository(
      TrackerListView instance, Provider<TrackerRepository> trackerRepositoryProvider) {
    instance.trackerRepository = trackerRepositoryProvider.get();
  }

  public static void injectFormatter(
      TrackerListView instance, Provider<Formatter> formatterProvider) {
    instance.formatter = formatterProvider.get();
  }

  public static void injectNavigationService(
      TrackerListView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }
}

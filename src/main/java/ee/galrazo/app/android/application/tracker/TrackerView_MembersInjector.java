/*
 * Fills TrackerView's five injected fields from their providers. TrackerView's constructor asks
 * the application component to inject it before it inflates its layout, and the fields must be set
 * by then because setTracker, the dialogs and the attach hooks all use them. Each injection calls
 * get() once on every provider, and the static inject methods do the same for a single field.
 */
package ee.galrazo.app.android.application.tracker;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.HuntLocationRepository;
import ee.galrazo.app.android.model.TrackerRepository;
import ee.galrazo.app.android.utils.task.TaskManager;

import javax.inject.Provider;

public final class TrackerView_MembersInjector implements MembersInjector<TrackerView> {
  private final Provider<TaskManager> taskManagerProvider;
  private final Provider<TrackerRepository> trackerRepositoryProvider;
  private final Provider<HuntLocationRepository> huntLocationRepositoryProvider;
  private final Provider<NavigationService> navigationServiceProvider;
  private final Provider<Formatter> formatterProvider;

  public TrackerView_MembersInjector(
      Provider<TaskManager> taskManagerProvider,
      Provider<TrackerRepository> trackerRepositoryProvider,
      Provider<HuntLocationRepository> huntLocationRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<Formatter> formatterProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later, when injectMembers calls get on it.
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
    assert trackerRepositoryProvider != null;
    this.trackerRepositoryProvider = trackerRepositoryProvider;
    assert huntLocationRepositoryProvider != null;
    this.huntLocationRepositoryProvider = huntLocationRepositoryProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
  }

  /**
   * A factory that simply passes the five providers through to the constructor, in the same order.
   */
  public static MembersInjector<TrackerView> create(
      Provider<TaskManager> taskManagerProvider,
      Provider<TrackerRepository> trackerRepositoryProvider,
      Provider<HuntLocationRepository> huntLocationRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<Formatter> formatterProvider) {
    return new TrackerView_MembersInjector(
        taskManagerProvider, trackerRepositoryProvider, huntLocationRepositoryProvider, navigationServiceProvider, formatterProvider);
  }

  /**
   * Writes all five fields from a fresh get() on each provider. Whether the same instance comes
   * back each time depends on how the provider is scoped.
   */
  @Override
  public void injectMembers(TrackerView instance) {
    // Fails early with a clear message when given a null view, rather than with a bare
    // NullPointerException at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.taskManager = taskManagerProvider.get();
    instance.trackerRepository = trackerRepositoryProvider.get();
    instance.huntLocationRepository = huntLocationRepositoryProvider.get();
    instance.navigationService = navigationServiceProvider.get();
    instance.formatter = formatterProvider.get();
  }

  /**
   * Sets just the TaskManager field, for callers that need to inject a single member.
   */
  public static void injectTaskManager(TrackerView instance, Provider<TaskManager> taskManagerProvider) {
    instance.taskManager = taskManagerProvider.get();
  }

  public static void injectTrackerRepository(TrackerView instance, Provider<TrackerRepository> trackerRepositoryProvider) {
    instance.trackerRepository = trackerRepositoryProvider.get();
  }

  public static void injectHuntLocationRepository(TrackerView instance, Provider<HuntLocationRepository> huntLocationRepositoryProvider) {
    instance.huntLocationRepository = huntLocationRepositoryProvider.get();
  }

  public static void injectNavigationService(TrackerView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }

  public static void injectFormatter(TrackerView instance, Provider<Formatter> formatterProvider) {
    instance.formatter = formatterProvider.get();
  }
}

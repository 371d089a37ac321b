/*
 * Dagger members injector for PlaceListView that sets its taskManager, placeRepository and
 * navigationService fields from three providers. injectMembers throws NullPointerException on a
 * null view and sets all three fields in that order. The static inject methods each set one field
 * and do no null check on the view.
 */
package ee.galrazo.app.android.application.place;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.PlaceRepository;
import ee.galrazo.app.android.utils.task.TaskManager;

import javax.inject.Provider;

public final class PlaceListView_MembersInjector implements MembersInjector<PlaceListView> {
  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<PlaceRepository> placeRepositoryProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  public PlaceListView_MembersInjector(
      Provider<TaskManager> taskManagerProvider,
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later when get() is called.
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
    assert placeRepositoryProvider != null;
    this.placeRepositoryProvider = placeRepositoryProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<PlaceListView> create(
      Provider<TaskManager> taskManagerProvider,
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider) {
    return new PlaceListView_MembersInjector(
        taskManagerProvider, placeRepositoryProvider, navigationServiceProvider);
  }

  @Override
  public void injectMembers(PlaceListView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is filled by calling its provider's get() at injection time, so what the view
    // receives depends on how each provider is scoped.
    instance.taskManager = taskManagerProvider.get();
    instance.placeRepository = placeRepositoryProvider.get();
    instance.navigationService = navigationServiceProvider.get();
  }

  /**
   * Sets only taskManager and leaves the other fields untouched; a null instance throws
   * NullPointerException at the field write.
   */
  public static void injectTaskManager(
      PlaceListView instance, Provider<TaskManager> taskManagerProvider) {
    instance.taskManager = taskManagerProvider.get();
  }

  public static void injectPlaceRepository(
      PlaceListView instance, Provider<PlaceRepository> placeRepositoryProvider) {
    instance.placeRepository = placeRepositoryProvider.get();
  }

  public static void injectNavigationService(
      PlaceListView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }
}

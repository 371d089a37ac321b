/*
 * Sets the taskManager and placeRepository fields of a PlaceTypeListView from two Providers; the
 * view needs both once it is attached. injectMembers rejects a null instance and then sets both
 * fields. The static helpers set one field each and skip the null check. Every call asks its
 * provider again with get(), so whether several views share one TaskManager or repository depends
 * on the providers.
 */
package ee.galrazo.app.android.application.place;

import dagger.MembersInjector;

import ee.galrazo.app.android.model.PlaceRepository;
import ee.galrazo.app.android.utils.task.TaskManager;

import javax.inject.Provider;

public final class PlaceTypeListView_MembersInjector
    implements MembersInjector<PlaceTypeListView> {
  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<PlaceRepository> placeRepositoryProvider;

  public PlaceTypeListView_MembersInjector(
      Provider<TaskManager> taskManagerProvider,
      Provider<PlaceRepository> placeRepositoryProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider is stored and
    // fails at the first get().
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
    assert placeRepositoryProvider != null;
    this.placeRepositoryProvider = placeRepositoryProvider;
  }

  public static MembersInjector<PlaceTypeListView> create(
      Provider<TaskManager> taskManagerProvider,
      Provider<PlaceRepository> placeRepositoryProvider) {
    return new PlaceTypeListView_MembersInjector(taskManagerProvider, placeRepositoryProvider);
  }

  @Override
  public void injectMembers(PlaceTypeListView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The two fields are independent, so their order does not matter.
    instance.taskManager = taskManagerProvider.get();
    instance.placeRepository = placeRepositoryProvider.get();
  }

  /**
   * Sets only taskManager and does not check the instance for null.
   */
  public static void injectTaskManager(
      PlaceTypeListView instance, Provider<TaskManager> taskManagerProvider) {
    instance.taskManager = taskManagerProvider.get();
  }

  public static void injectPlaceRepository(
      PlaceTypeListView instance, Provider<PlaceRepository> placeRepositoryProvider) {
    instance.placeRepository = placeRepositoryProvider.get();
  }
}

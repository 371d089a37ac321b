/*
 * Fills RegionListView's three injected fields from providers. injectMembers sets all three at
 * once, and each static helper sets just one. Every call asks the provider again, so the provider
 * decides whether the view gets a shared or a fresh instance.
 */
package ee.galrazo.app.android.widget.phone;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.model.RegionRepository;
import ee.galrazo.app.android.utils.task.TaskManager;

import javax.inject.Provider;

public final class RegionListView_MembersInjector implements MembersInjector<RegionListView> {
  private final Provider<TaskManager> taskManagerProvider;
  private final Provider<RegionRepository> regionRepositoryProvider;
  private final Provider<Formatter> formatterProvider;

  public RegionListView_MembersInjector(Provider<TaskManager> taskManagerProvider,
      Provider<RegionRepository> regionRepositoryProvider,
      Provider<Formatter> formatterProvider) {
    // These are Java assertions, so the null checks run only when assertions are enabled.
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
    assert regionRepositoryProvider != null;
    this.regionRepositoryProvider = regionRepositoryProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
  }

  public static MembersInjector<RegionListView> create(Provider<TaskManager> taskManagerProvider,
      Provider<RegionRepository> regionRepositoryProvider,
      Provider<Formatter> formatterProvider) {
    return new RegionListView_MembersInjector(taskManagerProvider, regionRepositoryProvider, formatterProvider);}

  @Override
  public void injectMembers(RegionListView instance) {
    if (instance == null) {
      // Rejects a null target before any field write is tried.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.taskManager = taskManagerProvider.get();
    instance.regionRepository = regionRepositoryProvider.get();
    instance.formatter = formatterProvider.get();
  }

  /**
   * Sets one field, without the null check that injectMembers makes.
   */
  public static void injectTaskManager(RegionListView instance,
      Provider<TaskManager> taskManagerProvider) {
    instance.taskManager = taskManagerProvider.get();
  }

  public static void injectRegionRepository(RegionListView instance,
      Provider<RegionRepository> regionRepositoryProvider) {
    instance.regionRepository = regionRepositoryProvider.get();
  }

  public static void injectFormatter(RegionListView instance, Provider<Formatter> formatterProvider) {
    instance.formatter = formatterProvider.get();
  }
}

/*
 * Fills the three @Inject fields of MapContextMenuView from Dagger providers. The constructor, or
 * create, stores the providers. injectMembers takes one value from each provider and assigns all
 * three fields. The static inject methods each assign a single field from the provider they are
 * given.
 */
package ee.galrazo.app.android.application.map;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.model.HuntRepository;
import ee.galrazo.app.android.model.TargetRepository;

import javax.inject.Provider;

public final class MapContextMenuView_MembersInjector implements MembersInjector<MapContextMenuView> {
  private final Provider<Formatter> formatterProvider;

  private final Provider<TargetRepository> targetRepositoryProvider;

  private final Provider<HuntRepository> huntRepositoryProvider;

  public MapContextMenuView_MembersInjector(Provider<Formatter> formatterProvider,
      Provider<TargetRepository> targetRepositoryProvider,
      Provider<HuntRepository> huntRepositoryProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails only when get() is called on it.
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert targetRepositoryProvider != null;
    this.targetRepositoryProvider = targetRepositoryProvider;
    assert huntRepositoryProvider != null;
    this.huntRepositoryProvider = huntRepositoryProvider;
  }

  public static MembersInjector<MapContextMenuView> create(
      Provider<Formatter> formatterProvider,
      Provider<TargetRepository> targetRepositoryProvider,
      Provider<HuntRepository> huntRepositoryProvider) {
    return new MapContextMenuView_MembersInjector(
        formatterProvider, targetRepositoryProvider, huntRepositoryProvider);
  }

  @Override
  public void injectMembers(MapContextMenuView instance) {
    // A null view is rejected before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() anew, so whether the value is shared or fresh depends on that
    // binding's scope.
    instance.formatter = formatterProvider.get();
    instance.targetRepository = targetRepositoryProvider.get();
    instance.huntRepository = huntRepositoryProvider.get();
  }

  /**
   * Sets just this one field and leaves the others as they are.
   */
  public static void injectFormatter(
      MapContextMenuView instance, Provider<Formatter> formatterProvider) {
    instance.formatter = formatterProvider.get();
  }

  public static void injectTargetRepository(
      MapContextMenuView instance, Provider<TargetRepository> targetRepositoryProvider) {
    instance.targetRepository = targetRepositoryProvider.get();
  }

  public static void injectHuntRepository(
      MapContextMenuView instance, Provider<HuntRepository> huntRepositoryProvider) {
    instance.huntRepository = huntRepositoryProvider.get();
  }
}

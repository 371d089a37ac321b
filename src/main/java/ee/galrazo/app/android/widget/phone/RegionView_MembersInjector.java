/*
 * Sets RegionView's regionRepository and formatter fields from providers. injectMembers fills
 * both, and the static methods fill one each. A provider's get runs only when injection happens,
 * and its result is assigned as is.
 */
package ee.galrazo.app.android.widget.phone;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.model.RegionRepository;

import javax.inject.Provider;

public final class RegionView_MembersInjector implements MembersInjector<RegionView> {
  private final Provider<RegionRepository> regionRepositoryProvider;

  private final Provider<Formatter> formatterProvider;

  public RegionView_MembersInjector(
      Provider<RegionRepository> regionRepositoryProvider,
      Provider<Formatter> formatterProvider) {
    // Runs only when assertions are enabled; otherwise a null provider shows up at the first
    // injection.
    assert regionRepositoryProvider != null;
    this.regionRepositoryProvider = regionRepositoryProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
  }

  public static MembersInjector<RegionView> create(
      Provider<RegionRepository> regionRepositoryProvider,
      Provider<Formatter> formatterProvider) {
    return new RegionView_MembersInjector(regionRepositoryProvider, formatterProvider);
  }

  @Override
  public void injectMembers(RegionView instance) {
    // A null view is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Repository first, then formatter; each call to injectMembers asks both providers again.
    instance.regionRepository = regionRepositoryProvider.get();
    instance.formatter = formatterProvider.get();
  }

  public static void injectRegionRepository(
      RegionView instance, Provider<RegionRepository> regionRepositoryProvider) {
    instance.regionRepository = regionRepositoryProvider.get();
  }

  public static void injectFormatter(
      RegionView instance, Provider<Formatter> formatterProvider) {
    instance.formatter = formatterProvider.get();
  }
}

/*
 * Collects the business, place, hunt location and target MapUtils factories into a
 * List<MapUtils.Factory> by handing them to ApplicationModule.mapUtilFactories. The four providers
 * are stored at construction; each get() queries them in that order and rejects a null list. The
 * hunt location input comes from ApplicationModule_HuntLocationMapUtilsFactoryFactory, which
 * depends on several repositories and services. Requesting the list can therefore pull in many of
 * the objects behind them.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.application.map.BusinessMapUtils;
import ee.galrazo.app.android.application.map.HuntLocationMapUtils;
import ee.galrazo.app.android.application.map.MapUtils;
import ee.galrazo.app.android.application.map.PlaceMapUtils;
import ee.galrazo.app.android.application.map.TargetMapUtils;

import java.util.List;

import javax.inject.Provider;

public final class ApplicationModule_MapUtilFactoriesFactory implements Factory<List<MapUtils.Factory>> {
  /**
   * Providers rather than instances are held, so nothing is cached here and every get() passes
   * current provider values to the module method.
   */
  private final Provider<BusinessMapUtils.Factory> businessMapUtilsFactoryProvider;
  private final Provider<PlaceMapUtils.Factory> placeMapUtilsFactoryProvider;
  private final Provider<HuntLocationMapUtils.Factory> huntLocationMapUtilsFactoryProvider;
  private final Provider<TargetMapUtils.Factory> targetMapUtilsFactoryProvider;

  public ApplicationModule_MapUtilFactoriesFactory(Provider<BusinessMapUtils.Factory> businessMapUtilsFactoryProvider,
                                                   Provider<PlaceMapUtils.Factory> placeMapUtilsFactoryProvider,
                                                   Provider<HuntLocationMapUtils.Factory> huntLocationMapUtilsFactoryProvider,
                                                   Provider<TargetMapUtils.Factory> targetMapUtilsFactoryProvider) {
    // Checked only when JVM assertions are on; otherwise a null provider fails at its call in
    // get().
    assert businessMapUtilsFactoryProvider != null;
    this.businessMapUtilsFactoryProvider = businessMapUtilsFactoryProvider;
    assert placeMapUtilsFactoryProvider != null;
    this.placeMapUtilsFactoryProvider = placeMapUtilsFactoryProvider;
    assert huntLocationMapUtilsFactoryProvider != null;
    this.huntLocationMapUtilsFactoryProvider = huntLocationMapUtilsFactoryProvider;
    assert targetMapUtilsFactoryProvider != null;
    this.targetMapUtilsFactoryProvider = targetMapUtilsFactoryProvider;
  }

  @Override
  public List<MapUtils.Factory> get() {
    // The argument order fixes which factory goes into which parameter of mapUtilFactories;
    // whether the list keeps that order is up to that method. Any provider that throws aborts the
    // call before the list exists.
    return Preconditions.checkNotNull(
        ApplicationModule.mapUtilFactories(businessMapUtilsFactoryProvider.get(), placeMapUtilsFactoryProvider.get(), huntLocationMapUtilsFactoryProvider.get(), targetMapUtilsFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<MapUtils.Factory>> create(Provider<BusinessMapUtils.Factory> businessMapUtilsFactoryProvider,
                                                       Provider<PlaceMapUtils.Factory> placeMapUtilsFactoryProvider,
                                                       Provider<HuntLocationMapUtils.Factory> huntLocationMapUtilsFactoryProvider,
                                                       Provider<TargetMapUtils.Factory> targetMapUtilsFactoryProvider) {
    return new ApplicationModule_MapUtilFactoriesFactory(businessMapUtilsFactoryProvider, placeMapUtilsFactoryProvider, huntLocationMapUtilsFactoryProvider, targetMapUtilsFactoryProvider);
  }

  /**
   * Direct route taking ready-made factories, with no null check on the returned list.
   */
  public static List<MapUtils.Factory> proxyMapUtilFactories(BusinessMapUtils.Factory businessMapUtilsFactory,
                                                             PlaceMapUtils.Factory placeMapUtilsFactory,
                                                             HuntLocationMapUtils.Factory huntLocationMapUtilsFactory,
                                                             TargetMapUtils.Factory targetMapUtilsFactory) {
    return ApplicationModule.mapUtilFactories(businessMapUtilsFactory, placeMapUtilsFactory, huntLocationMapUtilsFactory, targetMapUtilsFactory);
  }
}

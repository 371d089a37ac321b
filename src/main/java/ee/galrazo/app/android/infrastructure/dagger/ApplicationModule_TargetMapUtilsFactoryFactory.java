/*
 * Builds a TargetMapUtils.Factory from a LocationService, a HuntLocationRepository and a
 * TargetRepository. The constructor stores the three providers. get reads each one in that order
 * and passes the values to ApplicationModule.targetMapUtilsFactory, throwing a
 * NullPointerException if it returns null. create wraps the constructor, and
 * proxyTargetMapUtilsFactory calls the module method directly with no providers and no null check.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.application.map.TargetMapUtils;
import ee.galrazo.app.android.interfaces.LocationService;
import ee.galrazo.app.android.model.HuntLocationRepository;
import ee.galrazo.app.android.model.TargetRepository;

import javax.inject.Provider;

public final class ApplicationModule_TargetMapUtilsFactoryFactory implements Factory<TargetMapUtils.Factory> {
  /**
   * The field order matches the parameter order of targetMapUtilsFactory, which get, create and
   * the proxy method all follow.
   */
  private final Provider<LocationService> locationServiceProvider;
  private final Provider<HuntLocationRepository> huntLocationRepositoryProvider;
  private final Provider<TargetRepository> targetRepositoryProvider;

  public ApplicationModule_TargetMapUtilsFactoryFactory(Provider<LocationService> locationServiceProvider,
                                                        Provider<HuntLocationRepository> huntLocationRepositoryProvider,
                                                        Provider<TargetRepository> targetRepositoryProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider goes unnoticed
    // until get dereferences it.
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
    assert huntLocationRepositoryProvider != null;
    this.huntLocationRepositoryProvider = huntLocationRepositoryProvider;
    assert targetRepositoryProvider != null;
    this.targetRepositoryProvider = targetRepositoryProvider;
  }

  @Override
  public TargetMapUtils.Factory get() {
    // The providers are read on every call, so nothing resolved by an earlier get is reused.
    return Preconditions.checkNotNull(
        ApplicationModule.targetMapUtilsFactory(locationServiceProvider.get(), huntLocationRepositoryProvider.get(), targetRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TargetMapUtils.Factory> create(Provider<LocationService> locationServiceProvider,
                                                       Provider<HuntLocationRepository> huntLocationRepositoryProvider,
                                                       Provider<TargetRepository> targetRepositoryProvider) {
    return new ApplicationModule_TargetMapUtilsFactoryFactory(locationServiceProvider, huntLocationRepositoryProvider, targetRepositoryProvider);
  }

  /**
   * A null from the module method reaches the caller here instead of being rejected.
   */
  public static TargetMapUtils.Factory proxyTargetMapUtilsFactory(LocationService locationService,
                                                                  HuntLocationRepository huntLocationRepository,
                                                                  TargetRepository targetRepository) {
    return ApplicationModule.targetMapUtilsFactory(locationService, huntLocationRepository, targetRepository);
  }
}

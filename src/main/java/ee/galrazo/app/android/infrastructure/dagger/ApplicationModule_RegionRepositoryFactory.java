/*
 * Creates a RegionRepository from the TelephonyManager its provider returns. It calls
 * ApplicationModule.regionRepository each time get runs and rejects a null result with a
 * NullPointerException.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.model.RegionRepository;

import javax.inject.Provider;

public final class ApplicationModule_RegionRepositoryFactory implements Factory<RegionRepository> {
  /**
   * Read only inside get, so the TelephonyManager is not looked up when this factory is built.
   */
  private final Provider<TelephonyManager> telephonyManagerProvider;

  public ApplicationModule_RegionRepositoryFactory(Provider<TelephonyManager> telephonyManagerProvider) {
    assert telephonyManagerProvider != null;
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  @Override
  public RegionRepository get() {
    return Preconditions.checkNotNull(
        ApplicationModule.regionRepository(telephonyManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegionRepository> create(Provider<TelephonyManager> telephonyManagerProvider) {
    return new ApplicationModule_RegionRepositoryFactory(telephonyManagerProvider);
  }

  /**
   * Makes the same call as get, but with the manager already supplied and no null check.
   */
  public static RegionRepository proxyRegionRepository(TelephonyManager telephonyManager) {
    return ApplicationModule.regionRepository(telephonyManager);
  }
}

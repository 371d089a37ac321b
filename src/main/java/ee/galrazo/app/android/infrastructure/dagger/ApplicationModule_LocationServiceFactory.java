/*
 * Builds the LocationService from the Application and a GoogleApiService through
 * ApplicationModule.locationService. Both providers are stored at construction. Each get() reads
 * the Application first, then the GoogleApiService, and throws on a null service. The
 * LocationService is an input of the hunt location map utils factory.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.interfaces.GoogleApiService;
import ee.galrazo.app.android.interfaces.LocationService;

import javax.inject.Provider;

public final class ApplicationModule_LocationServiceFactory implements Factory<LocationService> {
  private final Provider<Application> applicationProvider;
  private final Provider<GoogleApiService> googleApiServiceProvider;

  public ApplicationModule_LocationServiceFactory(Provider<Application> applicationProvider,
                                                  Provider<GoogleApiService> googleApiServiceProvider) {
    // Assertions catch null providers only when they are enabled at runtime.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert googleApiServiceProvider != null;
    this.googleApiServiceProvider = googleApiServiceProvider;
  }

  @Override
  public LocationService get() {
    // If googleApiServiceProvider throws, the Application has already been fetched but
    // locationService is never called.
    return Preconditions.checkNotNull(
        ApplicationModule.locationService(applicationProvider.get(), googleApiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationService> create(Provider<Application> applicationProvider,
                                                Provider<GoogleApiService> googleApiServiceProvider) {
    return new ApplicationModule_LocationServiceFactory(applicationProvider, googleApiServiceProvider);
  }

  /**
   * Takes both dependencies directly and skips the null check.
   */
  public static LocationService proxyLocationService(Application application,
                                                     GoogleApiService googleApiService) {
    return ApplicationModule.locationService(application, googleApiService);
  }
}

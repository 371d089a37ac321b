/*
 * Obtains the GoogleApiService from the Application through ApplicationModule.googleApiService,
 * re-reading the stored provider on each get() and throwing on a null result.
 * ApplicationModule_LocationServiceFactory takes a GoogleApiService provider as its second input.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.interfaces.GoogleApiService;

import javax.inject.Provider;

public final class ApplicationModule_GoogleApiServiceFactory implements Factory<GoogleApiService> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_GoogleApiServiceFactory(Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GoogleApiService get() {
    return Preconditions.checkNotNull(
        ApplicationModule.googleApiService(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A new factory is built per call, unlike the shared instances of the factories that take no
   * inputs.
   */
  public static Factory<GoogleApiService> create(Provider<Application> applicationProvider) {
    return new ApplicationModule_GoogleApiServiceFactory(applicationProvider);
  }

  public static GoogleApiService proxyGoogleApiService(Application application) {
    return ApplicationModule.googleApiService(application);
  }
}

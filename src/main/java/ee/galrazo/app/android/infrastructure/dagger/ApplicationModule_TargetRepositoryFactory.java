/*
 * Creates a TargetRepository from the Application and a Gson instance. It reads both providers
 * each time get runs and passes the values to ApplicationModule.targetRepository. A null result
 * throws a NullPointerException in get but is returned as is by proxyTargetRepository.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.model.TargetRepository;

import javax.inject.Provider;

public final class ApplicationModule_TargetRepositoryFactory implements Factory<TargetRepository> {
  /**
   * Neither provider is read until get runs; the constructor only stores them.
   */
  private final Provider<Application> applicationProvider;
  private final Provider<Gson> gsonProvider;

  public ApplicationModule_TargetRepositoryFactory(Provider<Application> applicationProvider,
                                                   Provider<Gson> gsonProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TargetRepository get() {
    // Passes the Application first and the Gson second, as targetRepository declares them, and
    // builds a new result on every call.
    return Preconditions.checkNotNull(
        ApplicationModule.targetRepository(applicationProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TargetRepository> create(Provider<Application> applicationProvider,
                                                 Provider<Gson> gsonProvider) {
    return new ApplicationModule_TargetRepositoryFactory(applicationProvider, gsonProvider);
  }

  public static TargetRepository proxyTargetRepository(Application application,
                                                       Gson gson) {
    return ApplicationModule.targetRepository(application, gson);
  }
}

/*
 * Builds a TrackerRepository from a Retrofit instance, the UserRepository, the DatabaseHelper and
 * a Gson. The constructor keeps the four providers. get reads them in that order and hands the
 * values to ApplicationModule.trackerRepository, throwing a NullPointerException if the module
 * returns null. create is a static form of the constructor, and proxyTrackerRepository calls the
 * module method with ready values and no null check.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.infrastructure.sqlite.DatabaseHelper;
import ee.galrazo.app.android.model.TrackerRepository;
import ee.galrazo.app.android.model.UserRepository;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_TrackerRepositoryFactory implements Factory<TrackerRepository> {
  private final Provider<Retrofit> retrofitProvider;
  /**
   * The UserRepository is itself taken through a provider, so resolving it, and whatever it needs,
   * happens inside get rather than when this factory is created.
   */
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<DatabaseHelper> databaseHelperProvider;
  private final Provider<Gson> gsonProvider;

  public ApplicationModule_TrackerRepositoryFactory(Provider<Retrofit> retrofitProvider,
                                                    Provider<UserRepository> userRepositoryProvider,
                                                    Provider<DatabaseHelper> databaseHelperProvider,
                                                    Provider<Gson> gsonProvider) {
    // Asserts run only when assertions are enabled; otherwise a null provider is stored and fails
    // at the first get.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TrackerRepository get() {
    // Nothing is cached: each call reads all four providers and calls trackerRepository again, so
    // two calls yield whatever the module method makes twice.
    return Preconditions.checkNotNull(
        ApplicationModule.trackerRepository(retrofitProvider.get(), userRepositoryProvider.get(), databaseHelperProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackerRepository> create(Provider<Retrofit> retrofitProvider,
                                                  Provider<UserRepository> userRepositoryProvider,
                                                  Provider<DatabaseHelper> databaseHelperProvider,
                                                  Provider<Gson> gsonProvider) {
    return new ApplicationModule_TrackerRepositoryFactory(retrofitProvider, userRepositoryProvider, databaseHelperProvider, gsonProvider);
  }

  public static TrackerRepository proxyTrackerRepository(Retrofit retrofit,
                                                         UserRepository userRepository,
                                                         DatabaseHelper databaseHelper,
                                                         Gson gson) {
    return ApplicationModule.trackerRepository(retrofit, userRepository, databaseHelper, gson);
  }
}

/*
 * Builds the DatabaseHelper by passing the Application and a Set<DatabaseHelper.Table> to
 * ApplicationModule.databaseHelper. The set's element type is the one produced by the business and
 * chat message table factories. Both providers are stored at construction and read on every get(),
 * and a null helper is turned into a NullPointerException.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.infrastructure.sqlite.DatabaseHelper;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule_DatabaseHelperFactory implements Factory<DatabaseHelper> {
  private final Provider<Application> applicationProvider;
  private final Provider<Set<DatabaseHelper.Table>> tablesProvider;

  public ApplicationModule_DatabaseHelperFactory(Provider<Application> applicationProvider,
                                                 Provider<Set<DatabaseHelper.Table>> tablesProvider) {
    // Asserts fire only with JVM assertions enabled; otherwise a null provider is kept and fails
    // on the first get().
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert tablesProvider != null;
    this.tablesProvider = tablesProvider;
  }

  @Override
  public DatabaseHelper get() {
    // The set is taken fresh from tablesProvider on each call and passed unchanged; nothing here
    // checks it for emptiness.
    return Preconditions.checkNotNull(
        ApplicationModule.databaseHelper(applicationProvider.get(), tablesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseHelper> create(Provider<Application> applicationProvider,
                                               Provider<Set<DatabaseHelper.Table>> tablesProvider) {
    return new ApplicationModule_DatabaseHelperFactory(applicationProvider, tablesProvider);
  }

  public static DatabaseHelper proxyDatabaseHelper(Application application,
                                                   Set<DatabaseHelper.Table> tables) {
    return ApplicationModule.databaseHelper(application, tables);
  }
}

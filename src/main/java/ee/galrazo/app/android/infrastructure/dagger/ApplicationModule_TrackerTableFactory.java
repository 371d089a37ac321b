/*
 * Gives out the DatabaseHelper.Table returned by ApplicationModule.trackerTable, which takes no
 * inputs, through one shared factory. Its get throws a NullPointerException on null, while the
 * proxy method does not.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.infrastructure.sqlite.DatabaseHelper;

public final class ApplicationModule_TrackerTableFactory implements Factory<DatabaseHelper.Table> {
  /**
   * The factory is stateless, so create hands every caller this same instance.
   */
  private static final ApplicationModule_TrackerTableFactory INSTANCE = new ApplicationModule_TrackerTableFactory();

  @Override
  public DatabaseHelper.Table get() {
    return Preconditions.checkNotNull(
        ApplicationModule.trackerTable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseHelper.Table> create() {
    return INSTANCE;
  }

  public static DatabaseHelper.Table proxyTrackerTable() {
    return ApplicationModule.trackerTable();
  }
}

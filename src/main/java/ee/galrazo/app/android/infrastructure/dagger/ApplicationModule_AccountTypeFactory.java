/*
 * Supplies the account-type string to Dagger by calling ApplicationModule.accountType with the
 * Application its provider returns.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_AccountTypeFactory implements Factory<String> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_AccountTypeFactory(Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    // Each get looks the resource up again; nothing here caches it. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        ApplicationModule.accountType(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(Provider<Application> applicationProvider) {
    return new ApplicationModule_AccountTypeFactory(applicationProvider);
  }

  /**
   * Calls the module method directly with the given Application and skips the null check that get
   * applies.
   */
  public static String proxyAccountType(Application application) {
    return ApplicationModule.accountType(application);
  }
}

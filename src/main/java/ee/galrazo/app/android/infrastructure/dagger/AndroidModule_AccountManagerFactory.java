/*
 * Supplies an AccountManager by reading the Application from its provider on each get and passing
 * it to AndroidModule.accountManager. get rejects a null result. The static proxyAccountManager
 * calls the same method with an Application from the caller and returns its result without that
 * check.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import android.accounts.AccountManager;
import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_AccountManagerFactory implements Factory<AccountManager> {
  private final Provider<Application> applicationProvider;

  public AndroidModule_AccountManagerFactory(Provider<Application> applicationProvider) {
    // Active only when Java assertions are enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AccountManager get() {
    // If the account service lookup returns null, checkNotNull throws a NullPointerException
    // carrying this message instead of returning null.
    return Preconditions.checkNotNull(
        AndroidModule.accountManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountManager> create(Provider<Application> applicationProvider) {
    return new AndroidModule_AccountManagerFactory(applicationProvider);
  }

  public static AccountManager proxyAccountManager(Application application) {
    return AndroidModule.accountManager(application);
  }
}

/*
 * Supplies an OkHttp Interceptor to Dagger by resolving an AccountManager and an account-type
 * string from its two providers and passing them to ApplicationModule.authInterceptor.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import android.accounts.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class ApplicationModule_AuthInterceptorFactory
    implements Factory<Interceptor> {
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<String> accountTypeProvider;

  public ApplicationModule_AuthInterceptorFactory(Provider<AccountManager> accountManagerProvider,
                                                  Provider<String> accountTypeProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later, at the first get.
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert accountTypeProvider != null;
    this.accountTypeProvider = accountTypeProvider;
  }

  @Override
  public Interceptor get() {
    // The AccountManager provider is resolved before the account-type provider, and a new
    // AuthInterceptor is built on every call. A null return throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        ApplicationModule.authInterceptor(accountManagerProvider.get(), accountTypeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(Provider<AccountManager> accountManagerProvider,
                                            Provider<String> accountTypeProvider) {
    return new ApplicationModule_AuthInterceptorFactory(accountManagerProvider, accountTypeProvider);
  }

  /**
   * Builds the interceptor straight from the given values, with no providers and no null check.
   */
  public static Interceptor proxyAuthInterceptor(AccountManager accountManager,
                                                 String accountType) {
    return ApplicationModule.authInterceptor(accountManager, accountType);
  }
}

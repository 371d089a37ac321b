/*
 * Builds a UserRepository from six dependencies: the Application, a Retrofit instance, the
 * AccountManager, an account type string, the device settings and a Formatter. Each is held as a
 * Provider and read only when get runs, in that order, then passed to
 * ApplicationModule.userRepository. A null result becomes a NullPointerException with a fixed
 * message. proxyUserRepository makes the same call with resolved values and no check, and create
 * is a static form of the constructor.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import android.accounts.AccountManager;
import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.model.UserRepository;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_UserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<Application> applicationProvider;
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<AccountManager> accountManagerProvider;
  /**
   * Any Provider<String> type-checks here, so only its position ties it to the account type
   * argument of userRepository. Passing the wrong string provider to the constructor or create
   * would still compile.
   */
  private final Provider<String> accountTypeProvider;
  private final Provider<DeviceSettings> deviceSettingsProvider;
  private final Provider<Formatter> formatterProvider;

  public ApplicationModule_UserRepositoryFactory(Provider<Application> applicationProvider,
                                                 Provider<Retrofit> retrofitProvider,
                                                 Provider<AccountManager> accountManagerProvider,
                                                 Provider<String> accountTypeProvider,
                                                 Provider<DeviceSettings> deviceSettingsProvider,
                                                 Provider<Formatter> formatterProvider) {
    // Asserts hold only when assertions are enabled; without them a null provider is stored, and
    // the failure surfaces at the first get.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert accountTypeProvider != null;
    this.accountTypeProvider = accountTypeProvider;
    assert deviceSettingsProvider != null;
    this.deviceSettingsProvider = deviceSettingsProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public UserRepository get() {
    // All six providers are read on every call and userRepository runs again, so nothing from an
    // earlier call is reused here.
    return Preconditions.checkNotNull(
        ApplicationModule.userRepository(applicationProvider.get(), retrofitProvider.get(), accountManagerProvider.get(), accountTypeProvider.get(), deviceSettingsProvider.get(), formatterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on each call, unlike the stateless factories here, which share one
   * instance.
   */
  public static Factory<UserRepository> create(Provider<Application> applicationProvider,
                                               Provider<Retrofit> retrofitProvider,
                                               Provider<AccountManager> accountManagerProvider,
                                               Provider<String> accountTypeProvider,
                                               Provider<DeviceSettings> deviceSettingsProvider,
                                               Provider<Formatter> formatterProvider) {
    return new ApplicationModule_UserRepositoryFactory(applicationProvider, retrofitProvider, accountManagerProvider, accountTypeProvider, deviceSettingsProvider, formatterProvider);
  }

  /**
   * A null from userRepository is returned unchanged here, because the check done in get is
   * skipped.
   */
  public static UserRepository proxyUserRepository(Application application,
                                                   Retrofit retrofit,
                                                   AccountManager accountManager,
                                                   String accountType,
                                                   DeviceSettings deviceSettings,
                                                   Formatter formatter) {
    return ApplicationModule.userRepository(application, retrofit, accountManager, accountType, deviceSettings, formatter);
  }
}

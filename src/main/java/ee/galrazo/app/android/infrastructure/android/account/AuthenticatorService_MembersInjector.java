/*
 * Writes a UserRepository into the userRepository field of an AuthenticatorService, taking it from
 * a provider. An instance made through create does this in injectMembers, and the static
 * injectUserRepository does the same with a provider passed per call. Each injection calls the
 * provider's get once, so whether services share one repository depends on that provider.
 */
package ee.galrazo.app.android.infrastructure.android.account;

import dagger.MembersInjector;

import ee.galrazo.app.android.model.UserRepository;

import javax.inject.Provider;

public final class AuthenticatorService_MembersInjector implements MembersInjector<AuthenticatorService> {
  private final Provider<UserRepository> userRepositoryProvider;

  public AuthenticatorService_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    // The check is a Java assert, so it runs only when assertions are enabled.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public void injectMembers(AuthenticatorService instance) {
    // A null target is rejected with an explicit message before any provider lookup happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userRepository = userRepositoryProvider.get();
  }

  public static MembersInjector<AuthenticatorService> create(Provider<UserRepository> userRepositoryProvider) {
    return new AuthenticatorService_MembersInjector(userRepositoryProvider);
  }

  /**
   * This static path has no null guard, so a null instance throws at the field write.
   */
  public static void injectUserRepository(
      AuthenticatorService instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}

/*
 * Sets the formatter and repository fields of UserView from Dagger providers. Both fields are
 * package-private, so they are assigned directly from this package.
 */
package ee.galrazo.app.android.application.user;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.model.UserRepository;

import javax.inject.Provider;

public final class UserView_MembersInjector implements MembersInjector<UserView> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Formatter> formatterProvider;

  public UserView_MembersInjector(
      Provider<UserRepository> userRepositoryProvider, Provider<Formatter> formatterProvider) {
    // Assertions run only when the JVM has them enabled; with them off, a null provider is kept
    // without a check.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
  }

  public static MembersInjector<UserView> create(
      Provider<UserRepository> userRepositoryProvider, Provider<Formatter> formatterProvider) {
    return new UserView_MembersInjector(userRepositoryProvider, formatterProvider);
  }

  @Override
  public void injectMembers(UserView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is read once per injection, repository first, after the null check above.
    instance.userRepository = userRepositoryProvider.get();
    instance.formatter = formatterProvider.get();
  }

  public static void injectUserRepository(
      UserView instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  /**
   * Like injectUserRepository, this reads its provider once per call and does no null check on the
   * instance.
   */
  public static void injectFormatter(UserView instance, Provider<Formatter> formatterProvider) {
    instance.formatter = formatterProvider.get();
  }
}

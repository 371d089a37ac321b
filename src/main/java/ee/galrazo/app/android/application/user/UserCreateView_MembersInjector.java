/*
 * Supplies UserCreateView's navigationService from a provider. injectMembers rejects a null view,
 * and the static helper sets the same field for one view without that check.
 */
package ee.galrazo.app.android.application.user;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.NavigationService;

import javax.inject.Provider;

public final class UserCreateView_MembersInjector implements MembersInjector<UserCreateView> {
  private final Provider<NavigationService> navigationServiceProvider;

  public UserCreateView_MembersInjector(Provider<NavigationService> navigationServiceProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later at get().
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<UserCreateView> create(Provider<NavigationService> navigationServiceProvider) {
    return new UserCreateView_MembersInjector(navigationServiceProvider);
  }

  @Override
  public void injectMembers(UserCreateView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each injection rather than once at construction.
    instance.navigationService = navigationServiceProvider.get();
  }

  public static void injectNavigationService(UserCreateView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }
}

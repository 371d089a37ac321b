/*
 * Fills UserLicenseScreenView's navigationService from a provider. It does this either through
 * injectMembers, which rejects a null view with a NullPointerException, or through the static
 * setter, which does no null check.
 */
package ee.galrazo.app.android.application.user;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.NavigationService;

import javax.inject.Provider;

public final class UserLicenseScreenView_MembersInjector implements MembersInjector<UserLicenseScreenView> {
  private final Provider<NavigationService> navigationServiceProvider;

  public UserLicenseScreenView_MembersInjector(Provider<NavigationService> navigationServiceProvider) {
    // This null check runs only when Java assertions are enabled.
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<UserLicenseScreenView> create(Provider<NavigationService> navigationServiceProvider) {
    return new UserLicenseScreenView_MembersInjector(navigationServiceProvider);
  }

  @Override
  public void injectMembers(UserLicenseScreenView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called anew on every injection, so whether views share one service depends on the
    // provider.
    instance.navigationService = navigationServiceProvider.get();
  }

  public static void injectNavigationService(UserLicenseScreenView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }
}

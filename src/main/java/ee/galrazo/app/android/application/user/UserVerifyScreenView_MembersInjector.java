/*
 * Dagger members injector that assigns NavigationService and AnalyticsService from their providers
 * to the package-private fields of a UserVerifyScreenView. injectMembers sets both fields and
 * refuses a null view with NullPointerException. The static helpers each set one field.
 */
package ee.galrazo.app.android.application.user;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.AnalyticsService;
import ee.galrazo.app.android.interfaces.NavigationService;

import javax.inject.Provider;

public final class UserVerifyScreenView_MembersInjector implements MembersInjector<UserVerifyScreenView> {
  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public UserVerifyScreenView_MembersInjector(Provider<NavigationService> navigationServiceProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider shows up as a
    // NullPointerException at the first injection.
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<UserVerifyScreenView> create(Provider<NavigationService> navigationServiceProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    return new UserVerifyScreenView_MembersInjector(navigationServiceProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(UserVerifyScreenView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are queried on every injection, and no instance is cached here.
    instance.navigationService = navigationServiceProvider.get();
    instance.analyticsService = analyticsServiceProvider.get();
  }

  /**
   * Skips the null check that injectMembers makes.
   */
  public static void injectNavigationService(UserVerifyScreenView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }

  public static void injectAnalyticsService(UserVerifyScreenView instance, Provider<AnalyticsService> analyticsServiceProvider) {
    instance.analyticsService = analyticsServiceProvider.get();
  }
}

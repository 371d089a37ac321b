package ee.galrazo.app.android.application.user;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.AnalyticsService;
import ee.galrazo.app.android.interfaces.NavigationService;

import javax.inject.Provider;

/**
 * Fills UserUpdateScreenView's two injected fields from their providers.
 */
public final class UserUpdateScreenView_MembersInjector implements MembersInjector<UserUpdateScreenView> {
  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public UserUpdateScreenView_MembersInjector(Provider<NavigationService> navigationServiceProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider fails later,
    // in injectMembers.
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<UserUpdateScreenView> create(Provider<NavigationService> navigationServiceProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    return new UserUpdateScreenView_MembersInjector(navigationServiceProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(UserUpdateScreenView instance) {
    // A null instance is rejected up front instead of failing on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes a fresh get() from its provider. Whether that yields a shared object
    // depends on the provider.
    instance.navigationService = navigationServiceProvider.get();
    instance.analyticsService = analyticsServiceProvider.get();
  }

  /**
   * This sets a single field and, unlike injectMembers, does not check instance for null.
   */
  public static void injectNavigationService(UserUpdateScreenView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }

  public static void injectAnalyticsService(UserUpdateScreenView instance, Provider<AnalyticsService> analyticsServiceProvider) {
    instance.analyticsService = analyticsServiceProvider.get();
  }
}

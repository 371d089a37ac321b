/*
 * Fills the two injected fields of the hunt screen view from providers. injectMembers sets both
 * fields in one call, while each static method sets a single field. Every call asks the provider
 * again, so whether the same service object is reused depends on how the provider is scoped.
 */
package ee.galrazo.app.android.application.hunt;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.AnalyticsService;
import ee.galrazo.app.android.interfaces.NavigationService;

import javax.inject.Provider;

public final class HuntScreenView_MembersInjector implements MembersInjector<HuntScreenView> {
  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public HuntScreenView_MembersInjector(
      Provider<NavigationService> navigationServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // These checks run only when Java assertions are enabled; otherwise null providers are
    // accepted and fail later, on get.
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<HuntScreenView> create(
      Provider<NavigationService> navigationServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new HuntScreenView_MembersInjector(navigationServiceProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(HuntScreenView instance) {
    // A null view is rejected with an explicit message before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigationService = navigationServiceProvider.get();
    instance.analyticsService = analyticsServiceProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check the instance for null, so a null instance causes a
   * plain NullPointerException.
   */
  public static void injectNavigationService(
      HuntScreenView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }

  public static void injectAnalyticsService(
      HuntScreenView instance, Provider<AnalyticsService> analyticsServiceProvider) {
    instance.analyticsService = analyticsServiceProvider.get();
  }
}

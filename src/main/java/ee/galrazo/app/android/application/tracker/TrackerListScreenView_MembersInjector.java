/*
 * Fills the three @Inject fields of TrackerListScreenView from Dagger providers. The constructor
 * and create only store the providers. injectMembers asks each provider for a value and writes it
 * into the matching field. Each static inject method sets one field from a provider it is given.
 */
package ee.galrazo.app.android.application.tracker;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.AnalyticsService;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.UserRepository;

import javax.inject.Provider;

public final class TrackerListScreenView_MembersInjector implements MembersInjector<TrackerListScreenView> {
  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public TrackerListScreenView_MembersInjector(
      Provider<NavigationService> navigationServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // These checks run only with assertions enabled; otherwise a null provider is stored and
    // injectMembers throws NullPointerException when it calls get().
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<TrackerListScreenView> create(
      Provider<NavigationService> navigationServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new TrackerListScreenView_MembersInjector(navigationServiceProvider, userRepositoryProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(TrackerListScreenView instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether two views share a service depends on how the
    // provider is scoped.
    instance.navigationService = navigationServiceProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.analyticsService = analyticsServiceProvider.get();
  }

  public static void injectNavigationService(
      TrackerListScreenView instance, Provider<NavigationService> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }

  public static void injectUserRepository(
      TrackerListScreenView instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectAnalyticsService(
      TrackerListScreenView instance, Provider<AnalyticsService> analyticsServiceProvider) {
    instance.analyticsService = analyticsServiceProvider.get();
  }
}

/*
 * Supplies an AnalyticsService to Dagger by passing the Application from its provider to
 * ApplicationModule.analyticsService.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.interfaces.AnalyticsService;

import javax.inject.Provider;

public final class ApplicationModule_AnalyticsServiceFactory
    implements Factory<AnalyticsService> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_AnalyticsServiceFactory(Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AnalyticsService get() {
    // Nothing here caches the result, so each get builds a fresh AnalyticsService from the current
    // Application. A null from the module method throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        ApplicationModule.analyticsService(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsService> create(Provider<Application> applicationProvider) {
    return new ApplicationModule_AnalyticsServiceFactory(applicationProvider);
  }

  /**
   * Builds the service directly from the given Application, with no provider and no null check.
   */
  public static AnalyticsService proxyAnalyticsService(Application application) {
    return ApplicationModule.analyticsService(application);
  }
}

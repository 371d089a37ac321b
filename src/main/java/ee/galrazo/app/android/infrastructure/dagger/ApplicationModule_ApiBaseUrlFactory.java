/*
 * Supplies the API base URL string to Dagger by calling ApplicationModule.apiBaseUrl with the
 * Application from its provider.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ApiBaseUrlFactory implements Factory<String> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ApiBaseUrlFactory(Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    // The resource is read again on every call; nothing here keeps the value. A null result throws
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        ApplicationModule.apiBaseUrl(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(Provider<Application> applicationProvider) {
    return new ApplicationModule_ApiBaseUrlFactory(applicationProvider);
  }

  /**
   * Reads the URL for the given Application directly and skips the null check.
   */
  public static String proxyApiBaseUrl(Application application) {
    return ApplicationModule.apiBaseUrl(application);
  }
}

/*
 * Supplies an OkHttpClient by reading the current set of interceptors from its provider and
 * passing it to ApplicationModule.okHttpClient, turning a null result into a NullPointerException.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ApplicationModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Read anew on every get call; no client is kept, so each get calls okHttpClient again.
   */
  private final Provider<Set<Interceptor>> interceptorsProvider;

  public ApplicationModule_OkHttpClientFactory(Provider<Set<Interceptor>> interceptorsProvider) {
    assert interceptorsProvider != null;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        ApplicationModule.okHttpClient(interceptorsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(Provider<Set<Interceptor>> interceptorsProvider) {
    return new ApplicationModule_OkHttpClientFactory(interceptorsProvider);
  }

  /**
   * Takes an interceptor set already in hand and skips both the provider and the null check.
   */
  public static OkHttpClient proxyOkHttpClient(Set<Interceptor> interceptors) {
    return ApplicationModule.okHttpClient(interceptors);
  }
}

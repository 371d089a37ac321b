/*
 * Produces the Retrofit instance from a base URL string, an OkHttpClient and a Gson, each taken
 * from its provider when get runs. get hands the three values to ApplicationModule.retrofit and
 * turns a null result into a NullPointerException. proxyRetrofit makes the same call with ready
 * values and no check.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApplicationModule_RetrofitFactory implements Factory<Retrofit> {
  /**
   * Taken as a Provider<String> rather than a String, so the URL is only read when get runs,
   * together with the client and the Gson.
   */
  private final Provider<String> apiBaseUrlProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Gson> gsonProvider;

  public ApplicationModule_RetrofitFactory(Provider<String> apiBaseUrlProvider,
                                           Provider<OkHttpClient> okHttpClientProvider,
                                           Provider<Gson> gsonProvider) {
    assert apiBaseUrlProvider != null;
    this.apiBaseUrlProvider = apiBaseUrlProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Every call reads all three providers and calls retrofit again; nothing is kept between
    // calls.
    return Preconditions.checkNotNull(
        ApplicationModule.retrofit(apiBaseUrlProvider.get(), okHttpClientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(Provider<String> apiBaseUrlProvider,
                                         Provider<OkHttpClient> okHttpClientProvider,
                                         Provider<Gson> gsonProvider) {
    return new ApplicationModule_RetrofitFactory(apiBaseUrlProvider, okHttpClientProvider, gsonProvider);
  }

  public static Retrofit proxyRetrofit(String apiBaseUrl,
                                       OkHttpClient okHttpClient,
                                       Gson gson) {
    return ApplicationModule.retrofit(apiBaseUrl, okHttpClient, gson);
  }
}

/*
 * Creates the HuntRepository from seven inputs: Retrofit, the user repository, device settings,
 * the Application, Gson, the chat repository and an AnalyticsService. The constructor keeps a
 * provider for each, and get() pulls all seven in declaration order before calling
 * ApplicationModule.huntRepository, rejecting a null result. The ChatRepository input is itself
 * built from Retrofit, DeviceSettings, Gson and the DatabaseHelper, so obtaining a HuntRepository
 * can pull in that whole chain. The HuntLocationRepository factory in turn takes this repository
 * as an input.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.interfaces.AnalyticsService;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.model.ChatRepository;
import ee.galrazo.app.android.model.HuntRepository;
import ee.galrazo.app.android.model.UserRepository;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_HuntRepositoryFactory implements Factory<HuntRepository> {
  /**
   * Each field is a Provider, not a value, so a new lookup happens on every get(); this class
   * caches nothing.
   */
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<DeviceSettings> deviceSettingsProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ChatRepository> chatRepositoryProvider;
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ApplicationModule_HuntRepositoryFactory(Provider<Retrofit> retrofitProvider,
                                                 Provider<UserRepository> userRepositoryProvider,
                                                 Provider<DeviceSettings> deviceSettingsProvider,
                                                 Provider<Application> applicationProvider,
                                                 Provider<Gson> gsonProvider,
                                                 Provider<ChatRepository> chatRepositoryProvider,
                                                 Provider<AnalyticsService> analyticsServiceProvider) {
    // Each assert only runs under -ea; in normal runs a null provider is accepted here and fails
    // in get().
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert deviceSettingsProvider != null;
    this.deviceSettingsProvider = deviceSettingsProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert chatRepositoryProvider != null;
    this.chatRepositoryProvider = chatRepositoryProvider;
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public HuntRepository get() {
    // Evaluation runs left to right, from retrofitProvider to analyticsServiceProvider, and a
    // throwing provider stops the rest. The chatRepositoryProvider call may itself query Retrofit,
    // DeviceSettings and Gson providers again.
    return Preconditions.checkNotNull(
        ApplicationModule.huntRepository(retrofitProvider.get(), userRepositoryProvider.get(), deviceSettingsProvider.get(), applicationProvider.get(), gsonProvider.get(), chatRepositoryProvider.get(), analyticsServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards the seven providers in the same order to the constructor and returns a new factory
   * each time.
   */
  public static Factory<HuntRepository> create(Provider<Retrofit> retrofitProvider,
                                               Provider<UserRepository> userRepositoryProvider,
                                               Provider<DeviceSettings> deviceSettingsProvider,
                                               Provider<Application> applicationProvider,
                                               Provider<Gson> gsonProvider,
                                               Provider<ChatRepository> chatRepositoryProvider,
                                               Provider<AnalyticsService> analyticsServiceProvider) {
    return new ApplicationModule_HuntRepositoryFactory(retrofitProvider, userRepositoryProvider, deviceSettingsProvider, applicationProvider, gsonProvider, chatRepositoryProvider, analyticsServiceProvider);
  }

  /**
   * Meant for callers that already hold instances. No providers are involved, and a null from
   * huntRepository is returned as is.
   */
  public static HuntRepository proxyHuntRepository(Retrofit retrofit,
                                                   UserRepository userRepository,
                                                   DeviceSettings deviceSettings,
                                                   Application application,
                                                   Gson gson,
                                                   ChatRepository chatRepository,
                                                   AnalyticsService analyticsService) {
    return ApplicationModule.huntRepository(retrofit, userRepository, deviceSettings, application, gson, chatRepository, analyticsService);
  }
}

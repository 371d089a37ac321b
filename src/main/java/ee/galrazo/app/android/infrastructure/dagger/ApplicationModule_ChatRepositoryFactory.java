/*
 * Builds a ChatRepository from a Retrofit instance, device settings, a Gson and a DatabaseHelper
 * by handing them to ApplicationModule.chatRepository. The four providers are captured once at
 * construction. Every get() asks each of them for a value and passes the results straight through,
 * so whether instances are reused is decided by the providers and by the module method, not here.
 * A null from the module method raises a NullPointerException rather than being returned.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.infrastructure.sqlite.DatabaseHelper;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.model.ChatRepository;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ChatRepositoryFactory implements Factory<ChatRepository> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<DeviceSettings> deviceSettingsProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public ApplicationModule_ChatRepositoryFactory(Provider<Retrofit> retrofitProvider,
                                                 Provider<DeviceSettings> deviceSettingsProvider,
                                                 Provider<Gson> gsonProvider,
                                                 Provider<DatabaseHelper> databaseHelperProvider) {
    // These asserts only run when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later, at its call in get().
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert deviceSettingsProvider != null;
    this.deviceSettingsProvider = deviceSettingsProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public ChatRepository get() {
    // Providers are queried left to right (Retrofit, DeviceSettings, Gson, DatabaseHelper). A
    // provider that throws stops the call before the repository is built.
    return Preconditions.checkNotNull(
        ApplicationModule.chatRepository(retrofitProvider.get(), deviceSettingsProvider.get(), gsonProvider.get(), databaseHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on each call, forwarding the providers to the constructor in the same
   * order.
   */
  public static Factory<ChatRepository> create(Provider<Retrofit> retrofitProvider,
                                               Provider<DeviceSettings> deviceSettingsProvider,
                                               Provider<Gson> gsonProvider,
                                               Provider<DatabaseHelper> databaseHelperProvider) {
    return new ApplicationModule_ChatRepositoryFactory(retrofitProvider, deviceSettingsProvider, gsonProvider, databaseHelperProvider);
  }

  /**
   * Bypasses providers and the null check: callers pass ready-made instances and get whatever
   * chatRepository returns, including null.
   */
  public static ChatRepository proxyChatRepository(Retrofit retrofit,
                                                   DeviceSettings deviceSettings,
                                                   Gson gson,
                                                   DatabaseHelper databaseHelper) {
    return ApplicationModule.chatRepository(retrofit, deviceSettings, gson, databaseHelper);
  }
}

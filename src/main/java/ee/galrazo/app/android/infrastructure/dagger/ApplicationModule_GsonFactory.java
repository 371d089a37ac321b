/*
 * Builds the Gson instance by passing a Map<Class<?>, Object> of serializers to
 * ApplicationModule.gson, fetched from the stored provider on every get(). A null Gson raises a
 * NullPointerException. Gson is later an input of the chat and hunt repository factories.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ApplicationModule_GsonFactory implements Factory<Gson> {
  /**
   * The map's Object values match the type returned by the chat message, hunt and hunt location
   * serializer factories.
   */
  private final Provider<Map<Class<?>, Object>> gsonSerializersProvider;

  public ApplicationModule_GsonFactory(Provider<Map<Class<?>, Object>> gsonSerializersProvider) {
    assert gsonSerializersProvider != null;
    this.gsonSerializersProvider = gsonSerializersProvider;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        ApplicationModule.gson(gsonSerializersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(Provider<Map<Class<?>, Object>> gsonSerializersProvider) {
    return new ApplicationModule_GsonFactory(gsonSerializersProvider);
  }

  public static Gson proxyGson(Map<Class<?>, Object> gsonSerializers) {
    return ApplicationModule.gson(gsonSerializers);
  }
}

/*
 * Exposes ApplicationModule.huntJsonSerializer through Dagger's Factory, calling it on each get()
 * and rejecting null. The value is typed as Object to match the serializer map read by
 * ApplicationModule_GsonFactory.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_HuntJsonSerializerFactory implements Factory<Object> {
  private static final ApplicationModule_HuntJsonSerializerFactory INSTANCE = new ApplicationModule_HuntJsonSerializerFactory();

  @Override
  public Object get() {
    return Preconditions.checkNotNull(
        ApplicationModule.huntJsonSerializer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The factory holds no state, so the same INSTANCE is always returned.
   */
  public static Factory<Object> create() {
    return INSTANCE;
  }

  public static Object proxyHuntJsonSerializer() {
    return ApplicationModule.huntJsonSerializer();
  }
}

/*
 * Hands out the object from ApplicationModule.placeGsonSerializer through one shared factory whose
 * get rejects null, while the proxy method returns the value unchecked.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_PlaceGsonSerializerFactory implements Factory<Object> {
  /**
   * The factory keeps no state, so create always returns this single instance.
   */
  private static final ApplicationModule_PlaceGsonSerializerFactory INSTANCE = new ApplicationModule_PlaceGsonSerializerFactory();

  @Override
  public Object get() {
    return Preconditions.checkNotNull(
        ApplicationModule.placeGsonSerializer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Object> create() {
    return INSTANCE;
  }

  public static Object proxyPlaceGsonSerializer() {
    return ApplicationModule.placeGsonSerializer();
  }
}

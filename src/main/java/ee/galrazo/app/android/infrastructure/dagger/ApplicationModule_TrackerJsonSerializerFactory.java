/*
 * Supplies the object from ApplicationModule.trackerJsonSerializer, typed only as Object, through
 * one shared stateless factory.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_TrackerJsonSerializerFactory implements Factory<Object> {
  private static final ApplicationModule_TrackerJsonSerializerFactory INSTANCE = new ApplicationModule_TrackerJsonSerializerFactory();

  @Override
  public Object get() {
    // get turns a null from the module method into a NullPointerException; the proxy method does
    // not.
    return Preconditions.checkNotNull(
        ApplicationModule.trackerJsonSerializer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Object> create() {
    return INSTANCE;
  }

  public static Object proxyTrackerJsonSerializer() {
    return ApplicationModule.trackerJsonSerializer();
  }
}

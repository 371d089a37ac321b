/*
 * Delivers the hunt location serializer from ApplicationModule.huntLocationJsonSerializer as a
 * plain Object. It invokes that method on each get() and converts a null into a
 * NullPointerException.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_HuntLocationJsonSerializerFactory implements Factory<Object> {
  private static final ApplicationModule_HuntLocationJsonSerializerFactory INSTANCE = new ApplicationModule_HuntLocationJsonSerializerFactory();

  @Override
  public Object get() {
    return Preconditions.checkNotNull(
        ApplicationModule.huntLocationJsonSerializer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Object> create() {
    return INSTANCE;
  }

  /**
   * Calls the module method directly with no null check, for callers that bypass the Factory.
   */
  public static Object proxyHuntLocationJsonSerializer() {
    return ApplicationModule.huntLocationJsonSerializer();
  }
}

/*
 * Supplies ApplicationModule.businessJsonSerializer() to Dagger as an Object through one shared,
 * stateless factory instance; get() rejects a null result, while proxyBusinessJsonSerializer calls
 * the module method without that check.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_BusinessJsonSerializerFactory implements Factory<Object> {
  private static final ApplicationModule_BusinessJsonSerializerFactory INSTANCE = new ApplicationModule_BusinessJsonSerializerFactory();

  @Override
  public Object get() {
    return Preconditions.checkNotNull(
        ApplicationModule.businessJsonSerializer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Object> create() {
    return INSTANCE;
  }

  public static Object proxyBusinessJsonSerializer() {
    return ApplicationModule.businessJsonSerializer();
  }
}

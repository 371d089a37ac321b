/*
 * Supplies the object returned by ApplicationModule.targetJsonSerializer, typed only as Object,
 * through one shared stateless factory.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_TargetJsonSerializerFactory implements Factory<Object> {
  private static final ApplicationModule_TargetJsonSerializerFactory INSTANCE = new ApplicationModule_TargetJsonSerializerFactory();

  @Override
  public Object get() {
    // A null from the module method throws a NullPointerException here, whereas
    // proxyTargetJsonSerializer returns it as is.
    return Preconditions.checkNotNull(
        ApplicationModule.targetJsonSerializer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Object> create() {
    return INSTANCE;
  }

  public static Object proxyTargetJsonSerializer() {
    return ApplicationModule.targetJsonSerializer();
  }
}

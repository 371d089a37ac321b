/*
 * Wraps ApplicationModule.chatMessageJsonSerializer so it can be requested through Dagger's
 * Factory interface; get() calls it anew each time and rejects null.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Typed as Object, which is the same value type as the serializer map that
 * ApplicationModule_GsonFactory consumes.
 */
public final class ApplicationModule_ChatMessageJsonSerializerFactory implements Factory<Object> {
  private static final ApplicationModule_ChatMessageJsonSerializerFactory INSTANCE = new ApplicationModule_ChatMessageJsonSerializerFactory();

  @Override
  public Object get() {
    return Preconditions.checkNotNull(
        ApplicationModule.chatMessageJsonSerializer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Object> create() {
    return INSTANCE;
  }

  public static Object proxyChatMessageJsonSerializer() {
    return ApplicationModule.chatMessageJsonSerializer();
  }
}

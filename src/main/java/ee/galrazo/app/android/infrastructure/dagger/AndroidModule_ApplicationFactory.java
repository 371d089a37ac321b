/*
 * Supplies the Application held by an AndroidModule by calling the module's instance method on
 * each get. Unlike the service factories it needs the module object itself rather than an
 * Application provider, because application() is not static.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ApplicationFactory implements Factory<Application> {
  private final AndroidModule module;

  public AndroidModule_ApplicationFactory(AndroidModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    // A null Application from the module ends here as a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.application(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(AndroidModule module) {
    return new AndroidModule_ApplicationFactory(module);
  }

  /**
   * Same call as get but with no null check.
   */
  public static Application proxyApplication(AndroidModule instance) {
    return instance.application();
  }
}

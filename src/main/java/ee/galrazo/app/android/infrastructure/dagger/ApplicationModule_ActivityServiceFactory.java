/*
 * Hands Dagger the ActivityService held by a given ApplicationModule instance.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.interfaces.ActivityService;

public final class ApplicationModule_ActivityServiceFactory implements Factory<ActivityService> {
  private final ApplicationModule module;

  public ApplicationModule_ActivityServiceFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ActivityService get() {
    // Each call returns the module's stored field, so get gives the same object every time while
    // the module instance lives. A null would throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.activityService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityService> create(ApplicationModule module) {
    return new ApplicationModule_ActivityServiceFactory(module);
  }

  /**
   * Reads the service from the given module instance without the null check done in get.
   */
  public static ActivityService proxyActivityService(ApplicationModule instance) {
    return instance.activityService();
  }
}

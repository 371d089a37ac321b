/*
 * Creates a TaskManager from the WindowService its provider returns. It calls
 * ApplicationModule.taskManager on every get and rejects a null result with a
 * NullPointerException.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.interfaces.WindowService;
import ee.galrazo.app.android.utils.task.TaskManager;

import javax.inject.Provider;

public final class ApplicationModule_TaskManagerFactory implements Factory<TaskManager> {
  /**
   * Read only in get, so the WindowService is resolved on each call rather than when the factory
   * is built.
   */
  private final Provider<WindowService> windowServiceProvider;

  public ApplicationModule_TaskManagerFactory(Provider<WindowService> windowServiceProvider) {
    assert windowServiceProvider != null;
    this.windowServiceProvider = windowServiceProvider;
  }

  @Override
  public TaskManager get() {
    return Preconditions.checkNotNull(
        ApplicationModule.taskManager(windowServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskManager> create(Provider<WindowService> windowServiceProvider) {
    return new ApplicationModule_TaskManagerFactory(windowServiceProvider);
  }

  /**
   * Takes an already resolved WindowService and skips the null check.
   */
  public static TaskManager proxyTaskManager(WindowService windowService) {
    return ApplicationModule.taskManager(windowService);
  }
}

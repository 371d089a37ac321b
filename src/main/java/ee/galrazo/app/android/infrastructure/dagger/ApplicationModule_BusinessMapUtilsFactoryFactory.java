/*
 * Supplies a BusinessMapUtils.Factory to Dagger from five injected dependencies: formatter, task
 * manager, device settings, place repository and analytics. The constructor, or create, stores one
 * provider for each, and the stored providers are resolved only when get is called. Nothing here
 * keeps the result, so each get builds a new factory from whatever the providers return at that
 * moment. The proxy method takes the five values directly and skips both the providers and the
 * null check.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.application.map.BusinessMapUtils;
import ee.galrazo.app.android.interfaces.AnalyticsService;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.model.PlaceRepository;
import ee.galrazo.app.android.utils.task.TaskManager;

import javax.inject.Provider;

public final class ApplicationModule_BusinessMapUtilsFactoryFactory implements Factory<BusinessMapUtils.Factory> {
  /**
   * One provider per parameter of ApplicationModule.businessMapUtilsFactory, declared in the same
   * order that get passes them.
   */
  private final Provider<Formatter> formatterProvider;
  private final Provider<TaskManager> taskManagerProvider;
  private final Provider<DeviceSettings> deviceSettingsProvider;
  private final Provider<PlaceRepository> placeRepositoryProvider;
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ApplicationModule_BusinessMapUtilsFactoryFactory(Provider<Formatter> formatterProvider,
                                                          Provider<TaskManager> taskManagerProvider,
                                                          Provider<DeviceSettings> deviceSettingsProvider,
                                                          Provider<PlaceRepository> placeRepositoryProvider,
                                                          Provider<AnalyticsService> analyticsServiceProvider) {
    // Each assert runs only when Java assertions are enabled. With them off, a null provider is
    // stored without complaint and fails with NullPointerException at the first get.
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
    assert deviceSettingsProvider != null;
    this.deviceSettingsProvider = deviceSettingsProvider;
    assert placeRepositoryProvider != null;
    this.placeRepositoryProvider = placeRepositoryProvider;
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public BusinessMapUtils.Factory get() {
    // The five providers are resolved left to right: formatter, task manager, device settings,
    // place repository, analytics. Only then is the module method called, so a failure in an
    // earlier provider stops the later ones from being resolved. A null factory from the module
    // method throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        ApplicationModule.businessMapUtilsFactory(formatterProvider.get(), taskManagerProvider.get(), deviceSettingsProvider.get(), placeRepositoryProvider.get(), analyticsServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the five providers, in the same order as the constructor, without resolving them.
   * Swapping two providers of the same kind here would go unnoticed, since nothing checks them
   * until get.
   */
  public static Factory<BusinessMapUtils.Factory> create(Provider<Formatter> formatterProvider,
                                                         Provider<TaskManager> taskManagerProvider,
                                                         Provider<DeviceSettings> deviceSettingsProvider,
                                                         Provider<PlaceRepository> placeRepositoryProvider,
                                                         Provider<AnalyticsService> analyticsServiceProvider) {
    return new ApplicationModule_BusinessMapUtilsFactoryFactory(formatterProvider, taskManagerProvider, deviceSettingsProvider, placeRepositoryProvider, analyticsServiceProvider);
  }

  /**
   * Calls the module method with already-resolved values, for callers that hold the dependencies
   * themselves. Unlike get, it does not check the result for null.
   */
  public static BusinessMapUtils.Factory proxyBusinessMapUtilsFactory(Formatter formatter,
                                                                      TaskManager taskManager,
                                                                      DeviceSettings deviceSettings,
                                                                      PlaceRepository placeRepository,
                                                                      AnalyticsService analyticsService) {
    return ApplicationModule.businessMapUtilsFactory(formatter, taskManager, deviceSettings, placeRepository, analyticsService);
  }
}

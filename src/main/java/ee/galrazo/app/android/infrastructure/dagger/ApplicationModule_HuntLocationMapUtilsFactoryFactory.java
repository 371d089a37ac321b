/*
 * Assembles a HuntLocationMapUtils.Factory from eight collaborators: the formatter, the navigation
 * and location services, device settings, the user, tracker and hunt location repositories, and a
 * TaskManager. The constructor stores one provider per collaborator. get() pulls a value from each
 * in declaration order and hands all eight to ApplicationModule.huntLocationMapUtilsFactory,
 * throwing if that returns null. The result is one of the four inputs of
 * ApplicationModule_MapUtilFactoriesFactory. The HuntLocationRepository it needs is itself built
 * from the hunt and tracker repositories, so a single get() here can set off a long chain of other
 * providers.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.application.map.HuntLocationMapUtils;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.LocationService;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.HuntLocationRepository;
import ee.galrazo.app.android.model.TrackerRepository;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.task.TaskManager;

import javax.inject.Provider;

public final class ApplicationModule_HuntLocationMapUtilsFactoryFactory implements Factory<HuntLocationMapUtils.Factory> {
  /**
   * Fields hold providers rather than instances, so each get() sees whatever the providers return
   * at that moment and nothing is cached in this class.
   */
  private final Provider<Formatter> formatterProvider;
  private final Provider<NavigationService> navigationServiceProvider;
  private final Provider<LocationService> locationServiceProvider;
  private final Provider<DeviceSettings> deviceSettingsProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<TrackerRepository> trackerRepositoryProvider;
  private final Provider<HuntLocationRepository> huntLocationRepositoryProvider;
  private final Provider<TaskManager> taskManagerProvider;

  public ApplicationModule_HuntLocationMapUtilsFactoryFactory(Provider<Formatter> formatterProvider,
                                                              Provider<NavigationService> navigationServiceProvider,
                                                              Provider<LocationService> locationServiceProvider,
                                                              Provider<DeviceSettings> deviceSettingsProvider,
                                                              Provider<UserRepository> userRepositoryProvider,
                                                              Provider<TrackerRepository> trackerRepositoryProvider,
                                                              Provider<HuntLocationRepository> huntLocationRepositoryProvider,
                                                              Provider<TaskManager> taskManagerProvider) {
    // These assertions guard only when enabled with -ea; without them a null provider is stored
    // and the NullPointerException appears in get(), at the matching provider call.
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
    assert deviceSettingsProvider != null;
    this.deviceSettingsProvider = deviceSettingsProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert trackerRepositoryProvider != null;
    this.trackerRepositoryProvider = trackerRepositoryProvider;
    assert huntLocationRepositoryProvider != null;
    this.huntLocationRepositoryProvider = huntLocationRepositoryProvider;
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
  }

  @Override
  public HuntLocationMapUtils.Factory get() {
    // Arguments are evaluated left to right, so formatterProvider is queried first and
    // taskManagerProvider last. If any provider throws, the later ones are never called and no
    // factory is built.
    return Preconditions.checkNotNull(
        ApplicationModule.huntLocationMapUtilsFactory(formatterProvider.get(), navigationServiceProvider.get(), locationServiceProvider.get(), deviceSettingsProvider.get(), userRepositoryProvider.get(), trackerRepositoryProvider.get(), huntLocationRepositoryProvider.get(), taskManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a fresh instance per call, forwarding the eight providers to the constructor in the
   * same order as the signature.
   */
  public static Factory<HuntLocationMapUtils.Factory> create(Provider<Formatter> formatterProvider,
                                                             Provider<NavigationService> navigationServiceProvider,
                                                             Provider<LocationService> locationServiceProvider,
                                                             Provider<DeviceSettings> deviceSettingsProvider,
                                                             Provider<UserRepository> userRepositoryProvider,
                                                             Provider<TrackerRepository> trackerRepositoryProvider,
                                                             Provider<HuntLocationRepository> huntLocationRepositoryProvider,
                                                             Provider<TaskManager> taskManagerProvider) {
    return new ApplicationModule_HuntLocationMapUtilsFactoryFactory(formatterProvider, navigationServiceProvider, locationServiceProvider, deviceSettingsProvider, userRepositoryProvider, trackerRepositoryProvider, huntLocationRepositoryProvider, taskManagerProvider);
  }

  /**
   * Takes ready instances instead of providers and returns the module method's value without the
   * null check, so a null result passes through to the caller.
   */
  public static HuntLocationMapUtils.Factory proxyHuntLocationMapUtilsFactory(Formatter formatter,
                                                                              NavigationService navigationService,
                                                                              LocationService locationService,
                                                                              DeviceSettings deviceSettings,
                                                                              UserRepository userRepository,
                                                                              TrackerRepository trackerRepository,
                                                                              HuntLocationRepository huntLocationRepository,
                                                                              TaskManager taskManager) {
    return ApplicationModule.huntLocationMapUtilsFactory(formatter, navigationService, locationService, deviceSettings, userRepository, trackerRepository, huntLocationRepository, taskManager);
  }
}

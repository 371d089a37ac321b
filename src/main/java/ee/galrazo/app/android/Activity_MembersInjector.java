/*
 * Fills the four @Inject fields of Activity from providers: injectMembers sets all of them in one
 * pass, while the static methods set one field each. Each provider's get() is called once per
 * injection, so the provider's own behaviour decides whether activities share an object.
 */
package ee.galrazo.app.android;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.ActivityService;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.UserRepository;

import javax.inject.Provider;

public final class Activity_MembersInjector implements MembersInjector<Activity> {
    /**
     * Providers rather than instances are held, so each injection asks for a value at that moment.
     */
    private final Provider<ActivityService> activityServiceProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<DeviceSettings> deviceSettingsProvider;
    private final Provider<NavigationService> navigationServiceProvider;

    public Activity_MembersInjector(Provider<ActivityService> activityServiceProvider, Provider<UserRepository> userRepositoryProvider, Provider<DeviceSettings> deviceSettingsProvider, Provider<NavigationService> navigationServiceProvider) {
        // The asserts run only when assertions are enabled; otherwise a null provider is stored
        // and fails later at get().
        assert activityServiceProvider != null;
        this.activityServiceProvider = activityServiceProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert deviceSettingsProvider != null;
        this.deviceSettingsProvider = deviceSettingsProvider;
        assert navigationServiceProvider != null;
        this.navigationServiceProvider = navigationServiceProvider;
    }

    /**
     * Factory equivalent to the constructor, taking the providers in the same order.
     */
    public static MembersInjector<Activity> create(Provider<ActivityService> activityServiceProvider, Provider<UserRepository> userRepositoryProvider, Provider<DeviceSettings> deviceSettingsProvider, Provider<NavigationService> navigationServiceProvider) {
        return new Activity_MembersInjector(activityServiceProvider, userRepositoryProvider, deviceSettingsProvider, navigationServiceProvider);
    }

    @Override
    public void injectMembers(Activity instance) {
        // A null activity is rejected with an explicit message before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.activityService = this.activityServiceProvider.get();
            instance.userRepository = this.userRepositoryProvider.get();
            instance.deviceSettings = this.deviceSettingsProvider.get();
            instance.navigationService = this.navigationServiceProvider.get();
        }
    }

    /**
     * The static injectors have no null check, so a null instance throws a NullPointerException at
     * the field assignment, after the provider's get() has already run.
     */
    public static void injectActivityService(Activity instance, Provider<ActivityService> activityServiceProvider) {
        instance.activityService = activityServiceProvider.get();
    }

    public static void injectUserRepository(Activity instance, Provider<UserRepository> userRepositoryProvider) {
        instance.userRepository = userRepositoryProvider.get();
    }

    public static void injectDeviceSettings(Activity instance, Provider<DeviceSettings> deviceSettingsProvider) {
        instance.deviceSettings = deviceSettingsProvider.get();
    }

    public static void injectNavigationService(Activity instance, Provider<NavigationService> navigationServiceProvider) {
        instance.navigationService = navigationServiceProvider.get();
    }
}

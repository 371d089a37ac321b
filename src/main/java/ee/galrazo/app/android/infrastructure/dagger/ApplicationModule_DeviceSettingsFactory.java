/*
 * Builds DeviceSettings from the Application via ApplicationModule.deviceSettings, reading the
 * stored Application provider on every get() and refusing a null result. The chat, hunt and hunt
 * location repository factories all take DeviceSettings as an input.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ee.galrazo.app.android.interfaces.DeviceSettings;

import javax.inject.Provider;

public final class ApplicationModule_DeviceSettingsFactory implements Factory<DeviceSettings> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_DeviceSettingsFactory(Provider<Application> applicationProvider) {
    // Only checked when JVM assertions are enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceSettings get() {
    return Preconditions.checkNotNull(
        ApplicationModule.deviceSettings(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceSettings> create(Provider<Application> applicationProvider) {
    return new ApplicationModule_DeviceSettingsFactory(applicationProvider);
  }

  /**
   * Calls the module method directly, skipping both the provider and the null check.
   */
  public static DeviceSettings proxyDeviceSettings(Application application) {
    return ApplicationModule.deviceSettings(application);
  }
}

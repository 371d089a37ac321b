/*
 * Supplies a SensorManager by taking the Application from its provider on each get and passing it
 * to AndroidModule.sensorManager. get refuses a null result. The static proxySensorManager
 * performs the same lookup with an Application given by the caller and returns what it gets, null
 * included.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import android.app.Application;
import android.hardware.SensorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_SensorManagerFactory implements Factory<SensorManager> {
  private final Provider<Application> applicationProvider;

  public AndroidModule_SensorManagerFactory(Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SensorManager get() {
    // Throws a NullPointerException with this message when the sensor service lookup yields null.
    return Preconditions.checkNotNull(
        AndroidModule.sensorManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SensorManager> create(Provider<Application> applicationProvider) {
    return new AndroidModule_SensorManagerFactory(applicationProvider);
  }

  public static SensorManager proxySensorManager(Application application) {
    return AndroidModule.sensorManager(application);
  }
}

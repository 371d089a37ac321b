/*
 * Supplies a TelephonyManager by pulling the Application from its provider on each get and passing
 * it to AndroidModule.telephonyManager. get never returns null and throws instead. The static
 * proxyTelephonyManager performs the same lookup on an Application it is given and skips that
 * check.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import android.app.Application;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_TelephonyManagerFactory implements Factory<TelephonyManager> {
  private final Provider<Application> applicationProvider;

  public AndroidModule_TelephonyManagerFactory(Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    // A null provider passes silently when assertions are off and fails only at the first get.
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TelephonyManager get() {
    // Throws a NullPointerException carrying this message when the telephony service lookup
    // returns null.
    return Preconditions.checkNotNull(
        AndroidModule.telephonyManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TelephonyManager> create(Provider<Application> applicationProvider) {
    return new AndroidModule_TelephonyManagerFactory(applicationProvider);
  }

  public static TelephonyManager proxyTelephonyManager(Application application) {
    return AndroidModule.telephonyManager(application);
  }
}

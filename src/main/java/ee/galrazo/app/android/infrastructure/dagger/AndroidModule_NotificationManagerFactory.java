/*
 * Supplies a NotificationManager by fetching the Application from its provider on each get and
 * passing it to AndroidModule.notificationManager. get turns a null service into a
 * NullPointerException. The static proxyNotificationManager performs the same lookup on an
 * Application given by the caller, and its result goes back unchecked.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import android.app.Application;
import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_NotificationManagerFactory
    implements Factory<NotificationManager> {
  private final Provider<Application> applicationProvider;

  public AndroidModule_NotificationManagerFactory(Provider<Application> applicationProvider) {
    // Checked only when Java assertions are enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationManager get() {
    // The Application is fetched anew on each call, so this factory adds no caching of its own.
    return Preconditions.checkNotNull(
        AndroidModule.notificationManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationManager> create(Provider<Application> applicationProvider) {
    return new AndroidModule_NotificationManagerFactory(applicationProvider);
  }

  public static NotificationManager proxyNotificationManager(Application application) {
    return AndroidModule.notificationManager(application);
  }
}

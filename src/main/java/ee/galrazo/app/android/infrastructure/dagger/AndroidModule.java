/*
 * Binding module that supplies the Application it was built with and four Android system services
 * fetched from that Application by service name. Each service method is static and takes the
 * Application as a parameter, so it resolves through whatever binding supplies Application, which
 * here is the instance method below. Every service method funnels through one generic lookup
 * helper that casts the result to the declared return type.
 */
package ee.galrazo.app.android.infrastructure.dagger;

import android.accounts.AccountManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.telephony.TelephonyManager;

import dagger.Provides;

@dagger.Module public class AndroidModule {
    private final Application application;

    public AndroidModule(Application application) {
        this.application = application;
    }

    /**
     * Returns the same object passed to the constructor on every call; it is the only non-static
     * provider here, so it needs a module instance.
     */
    @Provides
    Application application() {
        return application;
    }

    @Provides static AccountManager accountManager(Application application) {
        return getSystemService(application, Context.ACCOUNT_SERVICE);
    }

    @Provides static TelephonyManager telephonyManager(Application application) {
        return getSystemService(application, Context.TELEPHONY_SERVICE);
    }

    @Provides static NotificationManager notificationManager(Application application) {
        return getSystemService(application, Context.NOTIFICATION_SERVICE);
    }

    @Provides static SensorManager sensorManager(Application application) {
        return getSystemService(application, Context.SENSOR_SERVICE);
    }

    /**
     * The cast is unchecked: with erasure the real check happens where the result is returned as
     * the concrete manager type, which throws ClassCastException if a service name and return type
     * ever disagree.
     */
    @SuppressWarnings("unchecked")
    private static <T> T getSystemService(Application application, String name) {
        return (T) application.getSystemService(name);
    }
}

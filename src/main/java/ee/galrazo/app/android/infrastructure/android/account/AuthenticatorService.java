/*
 * Android bound service that hands the binder of an AccountAuthenticator to clients that bind to
 * it. On creation it fills its user repository from the application component and then builds the
 * authenticator around that repository.
 */
package ee.galrazo.app.android.infrastructure.android.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.model.UserRepository;

import javax.inject.Inject;

public class AuthenticatorService extends Service {

    @Inject UserRepository userRepository;

    private AccountAuthenticator accountAuthenticator;

    @Override public void onCreate() {
        super.onCreate();
        // Injection has to run before the authenticator is built, or the authenticator would
        // receive a still-null userRepository.
        Application.getApplicationComponent(this).inject(this);
        accountAuthenticator = new AccountAuthenticator(this, userRepository);
    }

    @Nullable @Override public IBinder onBind(Intent intent) {
        // Returns the binder of the one authenticator made in onCreate, so each bind gets that
        // same authenticator.
        return accountAuthenticator.getIBinder();
    }
}

/*
 * Checks the system account the app keeps for a registered user and what happens when it is
 * removed. After register there must be exactly one account of the app's type, holding the token
 * and the full number as user data. The test then binds AuthenticatorService as the system would
 * and asks it whether removal is allowed. On a yes it removes the account itself, then waits for
 * the app to fall back to the create screen.
 */
package ee.galrazo.app.android.infrastructure.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.content.Intent;
import android.os.Bundle;

import ee.galrazo.app.android.AppTest;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.user.UserCreateScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AccountTest extends AppTest {

    @Test public void accountHoldsTheTokenAndItsRemovalLogsOut() throws Exception {
        String phoneNo = register("Ants");
        AccountManager accountManager = AccountManager.get(context());
        Account[] accounts = accountManager.getAccountsByType(context().getString(R.string.account_type));
        // Exactly one account per registered user. Any other count fails here, before the user
        // data is read.
        assertEquals(1, accounts.length);
        // The server took the profile (user/v2) only with this token in the auth-token header.
        assertNotNull(accountManager.getUserData(accounts[0], "token"));
        assertEquals("+372" + phoneNo, accountManager.getUserData(accounts[0], "phoneNo"));

        // The system asks the app's authenticator before it removes the account in its settings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        // onBind with the authenticator action gives the authenticator's binder, which is wrapped
        // here into its interface so it can be called like the system does.
        IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(
                Robolectric.buildService(AuthenticatorService.class).create().get()
                        .onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
        // A one-element array lets the anonymous response write back its result. result[0] must be
        // set by the time the call returns, or the assertion below throws a NullPointerException.
        Bundle[] result = new Bundle[1];
        authenticator.getAccountRemovalAllowed(new IAccountAuthenticatorResponse.Stub() {
            @Override public void onResult(Bundle value) {
                result[0] = value;
            }

            // Errors and continued requests are ignored here. Either of them shows up as a null
            // result.
            @Override public void onRequestContinued() {
            }

            @Override public void onError(int errorCode, String errorMessage) {
            }
        }, accounts[0]);
        assertTrue(result[0].getBoolean(AccountManager.KEY_BOOLEAN_RESULT));
        accountManager.removeAccountExplicitly(accounts[0]); // the system's part on that answer

        // Removing the account makes the app log out to the create screen, and this waits for
        // that.
        waitForScreen(UserCreateScreen.class);
    }
}

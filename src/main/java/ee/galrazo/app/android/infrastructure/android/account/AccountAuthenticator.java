/*
 * Answers Android's AccountManager for the app's account type. addAccount sends the system to the
 * app's Activity instead of adding an account. A removal request first starts
 * userRepository.logout() and then takes the base class's answer. Every other authenticator
 * request throws UnsupportedOperationException.
 */
package ee.galrazo.app.android.infrastructure.android.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ee.galrazo.app.android.Activity;
import ee.galrazo.app.android.model.UserRepository;

/**
 * The app adds its account itself, after verifying the phone, and keeps the user's data in the
 * account's user data; it asks the system for no token or credentials. Removing the account in
 * the system's settings logs the user out of the app.
 */
public class AccountAuthenticator extends AbstractAccountAuthenticator {

    private final Context context;
    private final UserRepository userRepository;

    /**
     * The context is kept to build the Intent in addAccount, and userRepository to start logout
     * when the account is removed.
     */
    public AccountAuthenticator(Context context, UserRepository userRepository) {
        super(context);
        this.context = context;
        this.userRepository = userRepository;
    }

    /**
     * An account added from the system's settings is created by the app, so the app is opened.
     */
    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
                             String authTokenType, String[] requiredFeatures, Bundle options) {
        // Returning KEY_INTENT tells AccountManager to start that activity; this call adds no
        // account itself.
        Bundle result = new Bundle();
        result.putParcelable(AccountManager.KEY_INTENT, new Intent(context, Activity.class));
        return result;
    }

    @Override
    public Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response, Account account)
            throws NetworkErrorException {
        // subscribe() starts logout without waiting for it, so the removal answer comes back at
        // once.
        userRepository.logout().subscribe();
        // The base class answers with KEY_BOOLEAN_RESULT true, so the removal goes ahead.
        return super.getAccountRemovalAllowed(response, account);
    }

    // The system answers an UnsupportedOperationException with ERROR_CODE_UNSUPPORTED_OPERATION.

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account,
                                     Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account,
                               String authTokenType, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
                                    String authTokenType, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account,
                              String[] features) {
        // Any request that asks about this account type's features gets an error rather than a
        // result.
        throw new UnsupportedOperationException();
    }
}

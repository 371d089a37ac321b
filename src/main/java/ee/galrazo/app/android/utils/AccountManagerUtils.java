/*
 * Static helpers over Android's AccountManager for finding accounts of one type, removing one by
 * name, and keeping int and long values as account user data. User data is stored as strings, so
 * the setters write String.valueOf and the getters parse back, returning 0 when a key is absent.
 */
package ee.galrazo.app.android.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public class AccountManagerUtils {

    @Nullable
    public static Account getFirstAccount(AccountManager accountManager, String accountType) {
        Account account = null;

        Account[] accounts = getAccounts(accountManager, accountType);
        if (accounts.length > 0) {
            account = accounts[0];
        }

        return account;
    }

    @Nullable
    public static Account getAccount(AccountManager accountManager, String accountType, String accountName) {
        Account account = null;

        Account[] accounts = getAccounts(accountManager, accountType);
        for (Account a : accounts) {
            if (TextUtils.equals(accountName, a.name)) {
                account = a;
                break;
            }
        }

        return account;
    }

    public static void removeAccount(AccountManager accountManager, String accountType, String accountName) {
        // Does nothing when no account of that type and name exists.
        Account account = getAccount(accountManager, accountType, accountName);
        if (account != null) {
            removeAccount(accountManager, account);
        }
    }

    private static Account[] getAccounts(AccountManager accountManager, String accountType) {
        return accountManager.getAccountsByType(accountType);
    }

    private static void removeAccount(AccountManager accountManager, Account account) {
        // removeAccountExplicitly exists from API 22; older devices use the asynchronous
        // removeAccount with no callback or handler, so removal may still be pending when this
        // returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            accountManager.removeAccountExplicitly(account);
        } else {
            accountManager.removeAccount(account, null, null);
        }
    }

    public static int getUserDataInt(AccountManager accountManager, Account account, String key) {
        int value = 0;

        String storedValue = accountManager.getUserData(account, key);
        // A missing key gives 0, indistinguishable from a stored 0; a non-numeric stored value
        // makes parseInt throw NumberFormatException.
        if (storedValue != null) {
            value = Integer.parseInt(storedValue);
        }

        return value;
    }

    public static void setUserData(AccountManager accountManager, Account account, String key, int value) {
        accountManager.setUserData(account, key, String.valueOf(value));
    }

    public static long getUserDataLong(AccountManager accountManager, Account account, String key) {
        long value = 0;

        String storedValue = accountManager.getUserData(account, key);
        // Same rules as the int getter: missing gives 0 and a non-numeric value throws.
        if (storedValue != null) {
            value = Long.parseLong(storedValue);
        }

        return value;
    }

    public static void setUserData(AccountManager accountManager, Account account, String key, long value) {
        accountManager.setUserData(account, key, String.valueOf(value));
    }

}

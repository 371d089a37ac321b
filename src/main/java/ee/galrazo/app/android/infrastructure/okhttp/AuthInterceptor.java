/*
 * Adds authentication data to each outgoing OkHttp request once an account of the configured type
 * exists. intercept takes the first such account and copies its stored token into an "auth-token"
 * header. If a phone number is also stored, it appends the phone number, platform, device name and
 * time as query parameters. A request carrying the Ignore-Auth-Interceptor header gets the token
 * but not the parameters, and without an account the request is forwarded unchanged.
 */
package ee.galrazo.app.android.infrastructure.okhttp;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Build;

import ee.galrazo.app.android.infrastructure.retrofit.RetrofitUserRepository;
import ee.galrazo.app.android.utils.AccountManagerUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    public static final String HEADER_IGNORE = "Ignore-Auth-Interceptor: True";
    private static final String HEADER_IGNORE_NAME = "Ignore-Auth-Interceptor";
    private static final String HEADER_IGNORE_VALUE = "True";

    private final AccountManager accountManager;
    private final String accountType;

    public AuthInterceptor(AccountManager accountManager,
                           String accountType) {
        this.accountManager = accountManager;
        this.accountType = accountType;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A null result means there is no account, so the request passes through as it is.
        Account account = AccountManagerUtils.getFirstAccount(this.accountManager,
                this.accountType);
        if (account != null) {
            Request.Builder requestBuilder = request.newBuilder();

            String authToken = this.accountManager.getUserData(account,
                    RetrofitUserRepository.KEY_TOKEN);
            if (authToken != null)
                requestBuilder.addHeader("auth-token", authToken);

            HttpUrl.Builder urlBuilder = request.url().newBuilder();

            String phoneNo = this.accountManager.getUserData(account,
                    RetrofitUserRepository.KEY_PHONE_NO);
            // Locale.US keeps the digits ASCII; API level 28 gives "and_28".
            String platform = String.format(Locale.US, "and_%d", Build.VERSION.SDK_INT);
            String deviceName = getDeviceName();
            // Milliseconds since the epoch, read on every request.
            String time = String.valueOf(System.currentTimeMillis());

            // Only the header name is checked, so any value opts out.
            if (phoneNo != null &&
                    !request.headers().names().contains(HEADER_IGNORE_NAME)) {
                urlBuilder.addQueryParameter("pn", phoneNo);
                urlBuilder.addQueryParameter("p", platform);
                urlBuilder.addQueryParameter("d", deviceName);
                urlBuilder.addQueryParameter("t", time);
            }

            request = requestBuilder
                    .url(urlBuilder.build())
                    .build();
        }

        return chain.proceed(request);
    }

    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids naming the maker twice: manufacturer "maker" with model "maker X1" gives "Maker
        // X1", and model "X1" also gives "Maker X1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases only the first character; null or empty input yields "".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }
}

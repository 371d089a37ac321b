// Stand-in for the Sinch verification SDK: flash-call verification; a ringing call before the timeout verifies.
package com.sinch.verification.a.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.sinch.sanalytics.client.HttpClient;
import com.sinch.sanalytics.client.HttpRequestCallback;
import com.sinch.verification.CodeInterceptionException;
import com.sinch.verification.InitiationResult;
import com.sinch.verification.InvalidInputException;
import com.sinch.verification.Verification;
import com.sinch.verification.VerificationListener;
import com.sinch.verification.a.c.f;
import com.sinch.verification.a.d.a.HttpClients;

import java.util.Collections;

public final class e implements Verification {
    private static final String TAG = "FlashCallInterceptor";
    // How long the interception waits for the flash call.
    private static final long TIMEOUT_MILLIS = 15000;
    private static final String EVENTS_URL = "https://verification.sinch.invalid/events/";

    final Logger b_3 = new Logger();
    // Set once the flash call rang.
    boolean k;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TelephonyManager telephonyManager;
    private final String phoneNo;
    private final VerificationListener listener;
    // Held here because the events client keeps the service only weakly.
    private final f service = new f();
    private final HttpClient events = HttpClients.create(service);
    private PhoneStateListener callListener;

    public e(Context context, String phoneNo, VerificationListener listener) {
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.phoneNo = phoneNo;
        this.listener = listener;
    }

    // Everything runs on the main thread, where the listener is called.
    @Override
    public void initiate() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                start();
            }
        });
    }

    private void start() {
        if (phoneNo == null || !phoneNo.matches("\\+\\d+")) {
            report("initiation_failed");
            listener.onInitiationFailed(new InvalidInputException("Invalid phone number: " + phoneNo));
            return;
        }

        report("initiated");
        listener.onInitiated(new InitiationResult());
        callListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Any ringing call verifies here, and incomingNumber is never checked, whereas
                // Sinch's SDK matches the caller number against a filter it gets from its service.
                if (state == TelephonyManager.CALL_STATE_RINGING && callListener != null) {
                    k = true;
                    access$2500(e.this);
                    report("verified");
                    // Here onVerified follows the ring at once, with no request to a server,
                    // whereas Sinch's SDK first reports the intercepted call to its service and
                    // waits for it to confirm.
                    listener.onVerified();
                }
            }
        };
        telephonyManager.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
        handler.postDelayed(new g(this, (byte) 0), TIMEOUT_MILLIS);
    }

    private void report(String event) {
        events.sendHttpRequest("POST", EVENTS_URL + event, Collections.<String, String>emptyMap(), null, new HttpRequestCallback() {
            @Override
            public void complete() {
            }

            @Override
            public void completeExceptionally(Exception exception) {
                Log.w(TAG, "Event not reported.", exception);
            }
        });
    }

    // Interception timed out without a call.
    static void access$2200(e verification, String message) {
        verification.report("failed");
        verification.listener.onVerificationFailed(new CodeInterceptionException(message));
    }

    // Stops listening and drops the pending timeout.
    static void access$2500(e verification) {
        if (verification.callListener != null) {
            verification.telephonyManager.listen(verification.callListener, PhoneStateListener.LISTEN_NONE);
            verification.callListener = null;
        }
        verification.handler.removeCallbacksAndMessages(null);
    }

    static final class Logger {
        void e(String tag, String message) {
            Log.e(tag, message);
        }
    }
}

// Stand-in for the Sinch verification SDK: its HTTP service; it sends nothing, logs each request and completes it.
package com.sinch.verification.a.c;

import android.util.Log;

import com.sinch.a.Callback;
import com.sinch.a.r;
import com.sinch.a.t;

public class f {
    public void a(r request, Callback callback, t options) {
        Log.i("VerificationHttpService", "Not sent: " + request.method + " " + request.url
                + " (request id " + request.requestId + ", priority " + options.priority + ")");
        callback.onComplete();
    }
}

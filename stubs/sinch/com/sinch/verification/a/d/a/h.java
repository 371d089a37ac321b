// Stand-in for the Sinch verification SDK: passes the service's completion on to the analytics callback.
package com.sinch.verification.a.d.a;

import com.sinch.a.Callback;
import com.sinch.sanalytics.client.HttpRequestCallback;

final class h implements Callback {
    private final HttpRequestCallback callback;

    h(HttpRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        callback.complete();
    }
}

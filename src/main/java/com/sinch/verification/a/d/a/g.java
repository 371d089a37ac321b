/*
 * Turns the analytics library's HTTP client calls into requests handed to the weakly held object
 * of its f provider, reporting a bad address or a collected target through the callback rather
 * than by throwing.
 */
package com.sinch.verification.a.d.a;

import com.sinch.a.r;
import com.sinch.a.t;
import com.sinch.sanalytics.client.HttpClient;
import com.sinch.sanalytics.client.HttpRequestCallback;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

final class g implements HttpClient {
    private f a;

    g(f provider) {
        this.a = provider;
    }

    @Override
    public final void sendHttpRequest(String method, String address, Map headers, byte[] body, HttpRequestCallback callback) {
        URL url;
        try {
            url = new URL(address);
        } catch (MalformedURLException exception) {
            callback.completeExceptionally(exception);
            return;
        }

        // get() returns null once the object has been garbage collected, which leads to the
        // IllegalStateException branch below.
        com.sinch.verification.a.c.f service = this.a.a.get();
        if (service != null) {
            // A non-empty request-id header is reused; only without one is a random UUID generated
            // for this request.
            String headerRequestId = f.access$1800(headers);
            String requestId;
            if (headerRequestId != null) {
                requestId = headerRequestId;
            } else {
                requestId = UUID.randomUUID().toString();
            }

            r request = new r(requestId, url, method, headers, body);
            // Priority is 1 for URLs containing configuration and -1 otherwise; it travels in the
            // options together with the provider's shared q instance.
            int priority = f.a(url);
            t requestOptions = new t(priority, null, this.a.b);
            service.a(request, new h(callback), requestOptions);
        } else {
            callback.completeExceptionally(new IllegalStateException("The verification http service reference is no longer valid."));
        }
    }
}

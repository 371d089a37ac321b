/*
 * Lets the analytics library obtain HTTP clients that forward requests to an object held only
 * through a weak reference, and supplies the request-priority and request-id helpers those clients
 * use.
 */
package com.sinch.verification.a.d.a;

import com.sinch.a.q;
import com.sinch.sanalytics.client.spi.Provider;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Map;

class f implements Provider {
    /**
     * Held weakly so this provider does not keep the object alive; once it has been collected, the
     * clients fail each request instead.
     */
    WeakReference<com.sinch.verification.a.c.f> a;
    q b;

    f(com.sinch.verification.a.c.f service) {
        this.a = new WeakReference<>(service);
        this.b = new q(new com.sinch.verification.a.d.e());
    }

    // Configuration requests get priority 1, all others -1.
    static int a(URL url) {
        return url.toString().toLowerCase().contains("configuration") ? 1 : -1;
    }

    // Reads the request id from the headers, trying the common spellings of the header name.
    static String access$1800(Map headers) {
        assert headers != null;
        if (headers != null) {
            String requestId = (String) headers.get("X-Request-Id");
            // Empty values count as absent, so an empty X-Request-Id falls through to the next
            // spelling.
            if (a(requestId)) {
                return requestId;
            }

            requestId = (String) headers.get("X-Request-ID");
            if (a(requestId)) {
                return requestId;
            }

            requestId = (String) headers.get("x-request-id");
            if (a(requestId)) {
                return requestId;
            }
        }

        return null;
    }

    private static boolean a(String value) {
        return value != null && !value.isEmpty();
    }

    @Override
    public Object newInstance(Object argument) {
        // The argument is ignored.
        return new g(this);
    }
}

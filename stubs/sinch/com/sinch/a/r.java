// Stand-in for the Sinch verification SDK: a request for the HTTP service.
package com.sinch.a;

import java.net.URL;
import java.util.Map;

public class r {
    public final String requestId;
    public final URL url;
    public final String method;

    // Headers and body are not kept: the stand-in service sends nothing.
    public r(String requestId, URL url, String method, Map headers, byte[] body) {
        this.requestId = requestId;
        this.url = url;
        this.method = method;
    }
}

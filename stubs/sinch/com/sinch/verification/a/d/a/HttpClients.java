// Stand-in for the Sinch verification SDK: makes the events client that sends through the HTTP service.
package com.sinch.verification.a.d.a;

import com.sinch.sanalytics.client.HttpClient;

public final class HttpClients {
    public static HttpClient create(com.sinch.verification.a.c.f service) {
        return (HttpClient) new f(service).newInstance(null);
    }
}

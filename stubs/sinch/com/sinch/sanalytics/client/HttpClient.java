// Stand-in for the Sinch verification SDK: the analytics library's HTTP client.
package com.sinch.sanalytics.client;

import java.util.Map;

public interface HttpClient {
    void sendHttpRequest(String method, String url, Map<String, String> headers, byte[] body, HttpRequestCallback callback);
}

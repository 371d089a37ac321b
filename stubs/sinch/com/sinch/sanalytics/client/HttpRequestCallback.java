// Stand-in for the Sinch verification SDK: the outcome of an analytics HTTP request.
package com.sinch.sanalytics.client;

public interface HttpRequestCallback {
    void complete();

    void completeExceptionally(Exception exception);
}

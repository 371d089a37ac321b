// Stand-in for the Sinch verification SDK: completion of a request of the HTTP service.
package com.sinch.a;

public interface Callback {
    void onComplete();
}

// Stand-in for the Sinch verification SDK: how the HTTP service queues a request.
package com.sinch.a;

public class t {
    public final int priority;

    public t(int priority, Object tag, q options) {
        this.priority = priority;
    }
}

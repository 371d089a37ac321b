// Stand-in for the Sinch verification SDK: request options of the HTTP service; the stand-in uses none.
package com.sinch.a;

public class q {
    public q(com.sinch.verification.a.d.e settings) {
    }
}

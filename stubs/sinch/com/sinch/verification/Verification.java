// Stand-in for the Sinch verification SDK: a started verification.
package com.sinch.verification;

public interface Verification {
    void initiate();
}

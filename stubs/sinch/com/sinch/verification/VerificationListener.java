// Stand-in for the Sinch verification SDK: verification outcomes, called on the main thread.
package com.sinch.verification;

public interface VerificationListener {
    void onInitiated(InitiationResult result);

    void onInitiationFailed(Exception e);

    void onVerified();

    void onVerificationFailed(Exception e);
}

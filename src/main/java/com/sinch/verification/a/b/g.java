package com.sinch.verification.a.b;

/**
 * Runs when the flash call interception times out: reports a failure if no call
 * was received, then releases the interception.
 */
final class g implements Runnable {
    private e a;

    private g(e verifier) {
        this.a = verifier;
    }

    g(e verifier, byte marker) {
        this(verifier);
    }

    @Override
    public final void run() {
        this.a.b_3.e("FlashCallInterceptor", "Interception timeout expired.");
        // The failure is reported only while the flag is unset; the call below runs in either
        // case.
        if (!this.a.k) {
            e.access$2200(this.a, "Did not receive a flash call.");
        }

        e.access$2500(this.a);
    }
}

// Stand-in for the Sinch verification SDK: creates flash-call verifications.
package com.sinch.verification;

import com.sinch.verification.a.b.e;

public final class SinchVerification {
    public static Config.Builder config() {
        return new Config.Builder();
    }

    // The custom value is meant for Sinch's callback to a backend; the stand-in has none, so it is unused.
    public static Verification createFlashCallVerification(Config config, String phoneNo, String custom, VerificationListener listener) {
        return new e(config.context, phoneNo, listener);
    }
}

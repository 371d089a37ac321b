// Stand-in for the Sinch verification SDK: verification settings.
package com.sinch.verification;

import android.content.Context;

public final class Config {
    final Context context;

    Config(Context context) {
        this.context = context;
    }

    public static final class Builder {
        private Context context;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        // The stand-in talks to no Sinch server, so the key is not kept.
        public Builder applicationKey(String applicationKey) {
            return this;
        }

        public Config build() {
            return new Config(context);
        }
    }
}

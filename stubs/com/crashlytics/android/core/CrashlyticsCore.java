package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for the Crashlytics core kit. Its builder keeps the members the app's inlined setup
 * reads: the "disabled" flag (a) and build() (a()).
 */
public class CrashlyticsCore extends Kit {
    public final boolean disabled;

    public CrashlyticsCore() {
        this(false);
    }

    CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public static class Builder {
        /** Whether crash reporting is switched off. */
        public boolean a;

        /** Builds the kit. */
        public CrashlyticsCore a() {
            return new CrashlyticsCore(a);
        }
    }
}

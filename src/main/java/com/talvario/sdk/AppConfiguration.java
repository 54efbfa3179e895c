package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.types.Configuration;

/**
 * Holds the configuration the host app gave to {@link Sdk#init}.
 */
public final class AppConfiguration {
    /** Mock trips stay off unless a developer turns the setting on. */
    public static final boolean PREF_ALLOW_DEVELOPERS_TO_START_TRIPS_FOR_TESTING_DEFAULT = false;

    private static Configuration configuration;

    private AppConfiguration() {
    }

    static synchronized void setConfiguration(Configuration config) {
        configuration = config;
    }

    public static synchronized Configuration getConfiguration(Context context) {
        Sdk.throwIfNotInitialized();
        return configuration;
    }
}

package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.types.Configuration;

/**
 * Holds the configuration the host app gave to {@link Sdk#init}.
 */
public final class AppConfiguration {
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

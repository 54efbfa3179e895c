/*
 * Holds the application context set by init, and a non-null context is the only sign of
 * initialization. init also readies Sp and stores the configuration, and getContext throws before
 * init has run.
 */
package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.types.CmtRuntimeException;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.util.Sp;

/**
 * SDK start: the host app calls init once with its configuration before using the SDK's parts.
 */
public final class Sdk {
    private static Context appContext;

    private Sdk() {
    }

    public static synchronized void init(Context context, Configuration configuration) {
        // A repeated init overwrites the context and the stored configuration.
        appContext = context.getApplicationContext();
        Sp.init(appContext);
        AppConfiguration.setConfiguration(configuration);
    }

    public static synchronized boolean isInitialized() {
        return appContext != null;
    }

    public static void throwIfNotInitialized() {
        if (!isInitialized()) {
            throw new CmtRuntimeException("SDK is not initialized");
        }
    }

    static synchronized Context getContext() {
        throwIfNotInitialized();
        return appContext;
    }
}

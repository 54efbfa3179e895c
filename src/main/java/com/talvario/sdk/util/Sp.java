package com.talvario.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.types.CmtRuntimeException;

/**
 * The SDK's own preferences, in the app context that {@link com.talvario.sdk.Sdk#init} was given.
 */
public final class Sp {
    private static Context appContext;

    private Sp() {
    }

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean getBooleanPreference(SharedPreferences sp, String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public static synchronized SharedPreferences get() {
        if (appContext == null) {
            throw new CmtRuntimeException("SDK is not initialized");
        }
        return appContext.getSharedPreferences("cmt_sdk", Context.MODE_PRIVATE);
    }
}

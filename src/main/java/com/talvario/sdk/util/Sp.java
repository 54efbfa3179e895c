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

    /**
     * A number kept as a string preference; defaultValue where the string is not a number.
     */
    public static int getPreferenceAsPositiveInteger(SharedPreferences sp, int defaultValue, String key, String defaultString) {
        try {
            return Integer.parseInt(sp.getString(key, defaultString));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static synchronized SharedPreferences get() {
        if (appContext == null) {
            throw new CmtRuntimeException("SDK is not initialized");
        }
        return appContext.getSharedPreferences("cmt_sdk", Context.MODE_PRIVATE);
    }
}

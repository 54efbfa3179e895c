package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Further server flags beside {@link InternalConfiguration}; a flag the server never sent is null.
 */
public class InternalConfigExtensions {
    private final SharedPreferences prefs;

    private InternalConfigExtensions(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static InternalConfigExtensions get(Context context) {
        return new InternalConfigExtensions(
                context.getSharedPreferences(InternalConfiguration.PREFS, Context.MODE_PRIVATE));
    }

    /** Null when the server never sent the flag. */
    public Boolean isCompanionDeviceManagerEnabled() {
        return prefs.contains("companion_device_manager_enabled")
                ? prefs.getBoolean("companion_device_manager_enabled", false) : null;
    }
}

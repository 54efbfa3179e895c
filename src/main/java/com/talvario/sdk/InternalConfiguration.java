/*
 * Wraps the private preferences file named by PREFS. Each get builds a new wrapper over that file,
 * and every flag reads as false when its key was never stored.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Feature flags the app server hands down, kept in the "cmt_internal_config" preferences.
 */
public class InternalConfiguration {
    /**
     * Package-visible so InternalConfigExtensions and TagController can read further keys from the
     * same file.
     */
    static final String PREFS = "cmt_internal_config";

    private final SharedPreferences prefs;

    private InternalConfiguration(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static InternalConfiguration get(Context context) {
        // Nothing is cached here; each getter reads the preferences on call, so values written
        // later are seen.
        return new InternalConfiguration(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE));
    }

    public boolean isCompanionFlagEnabled() {
        return prefs.getBoolean("companion_flag_enabled", false);
    }

    /**
     * Whether the phone's own telematics (battery, audio, calls, activity, locations, ...) are recorded.
     */
    public boolean isPhoneTelematicsLoggingEnabled() {
        return prefs.getBoolean("phone_telematics_logging", false);
    }

    public boolean isWiFiLoggingEnabled() {
        return prefs.getBoolean("wifi_logging", false);
    }

    public boolean isFullHttpHeaderLoggingEnabled() {
        return prefs.getBoolean("full_http_header_logging", false);
    }

    public boolean isFullHttpBodyLoggingEnabled() {
        return prefs.getBoolean("full_http_body_logging", false);
    }
}

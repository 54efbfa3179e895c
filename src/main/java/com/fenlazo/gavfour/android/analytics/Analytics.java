package com.fenlazo.gavfour.android.analytics;

import android.util.Log;

/**
 * Stand-in for the Google Analytics v4 tracker of an activity: it records screen views, events
 * and timings in the Android log only, and sends nothing. Tracking can be switched off.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    protected final TrackedAppCompatActivity activity;
    private boolean enabled = true;

    public Analytics(TrackedAppCompatActivity activity) {
        this.activity = activity;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Forgets the screen being tracked. */
    public void clear() {
    }

    public void trackView(String screen) {
        if (enabled) {
            Log.d(TAG, "view " + screen);
        }
    }

    public void trackEvent(String category, String action, String label) {
        trackEvent(category, action, label, null);
    }

    public void trackEvent(String category, String action, String label, Long value) {
        if (enabled) {
            Log.d(TAG, "event " + category + "/" + action + "/" + label + (value != null ? "=" + value : ""));
        }
    }

    public void trackTiming(String category, long interval, String variable, String label) {
        if (enabled) {
            Log.d(TAG, "timing " + category + "/" + variable + "/" + label + " " + interval + " ms");
        }
    }
}

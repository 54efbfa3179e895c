package com.fenlazo.gavfour.android;

import com.fenlazo.util.android.FenlaZoApplication;

/**
 * The app base with Google Analytics settings. Analytics here is the app's own event log (see
 * analytics.Analytics); nothing is sent anywhere.
 */
public class FenlaZoGAApplication extends FenlaZoApplication {

    /** Analytics settings of the app. */
    public static class GaSettings {
        private boolean debug;

        public boolean isDebug() {
            return debug;
        }

        public void setDebug(boolean debug) {
            this.debug = debug;
        }
    }

    private final GaSettings gaSettings = new GaSettings();

    public GaSettings getGaSettings() {
        return gaSettings;
    }
}

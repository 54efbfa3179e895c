package com.fenlazo.locator.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.fenlazo.ring.common.logging.Log;

/**
 * Reads values left in the older cni preference files.
 */
public class CniSharedPreferenceMigrationHelper {

    /**
     * Key used to retrieve the last seen version.
     */
    public static final String LAST_SEEN_VERSION_KEY = "_APP_VERSION_KEY";

    public static final String preferenceKeys[] = {
            "cni_preferences_exceptions",
            "cni_preferences_assertionFailures",
            "cni_preferences_errorCases",
            "cni_preferences_activity",
            "cni_preferences_sidenav",
            "cni_preferences_notification",
            "cni_preferences_notificationId"};

    /**
     * Reads and logs the last seen version from the misc preferences.
     * @return The stored version, or null if none is stored
     */
    public static String getLastSeenVersion(Application application) {
        // The file name must match the file the version was written to, or the lookup finds
        // nothing.
        SharedPreferences sharedPreferences = application.getSharedPreferences("cni_preferences_misc", Context.MODE_PRIVATE);
        Log.write("LastSeenVersion: %s", sharedPreferences.getString(LAST_SEEN_VERSION_KEY, null));
        // The key is read again for the return value; the default of null covers a missing key, so
        // callers must handle null.
        return sharedPreferences.getString(LAST_SEEN_VERSION_KEY, null);
    }
}

/*
 * Checks the runtime permissions and the system location switch that recording depends on. Each
 * check asks the context at call time and keeps nothing.
 */
package com.talvario.sdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

/**
 * The permissions and settings the SDK's recording needs.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasAccessWiFiStatePermission(Context context) {
        return granted(context, Manifest.permission.ACCESS_WIFI_STATE);
    }

    /**
     * Coarse location is the least that WiFi scans need.
     */
    public static boolean hasMinimalGpsPermission(Context context) {
        // Either grant is enough, since fine location also covers coarse.
        return granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                || granted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without a location service the answer is false, so a missing service does not cause a
        // null dereference.
        return lm != null && LocationManagerCompat.isLocationEnabled(lm);
    }

    private static boolean granted(Context context, String permission) {
        // Any result other than PERMISSION_GRANTED, such as denied, counts as not granted.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}

/*
 * Reports whether Google Play services can be used on this device, returning true only when the
 * check returns SUCCESS.
 */
package com.fenlazo.util.android;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class PlayServicesUtil {

    public static boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int code = api.isGooglePlayServicesAvailable(context);
        if (code != ConnectionResult.SUCCESS) {
            // For problems the user can resolve, a system notification offers the resolution;
            // false is returned either way.
            if (api.isUserResolvableError(code)) {
                api.showErrorNotification(context, code);
            }
            return false;
        }
        return true;
    }
}

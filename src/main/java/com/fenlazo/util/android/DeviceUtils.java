package com.fenlazo.util.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.fenlazo.ring.common.locator.util.Permissions;
import com.fenlazo.util.debug.Log;

import android.support.v4.content.ContextCompat;

import java.util.Date;
import java.util.TimeZone;

/**
 * Platform specific device utilities.
 */
public class DeviceUtils {

    /** What an e-mail address must look like (Android's own pattern). */
    public static final java.util.regex.Pattern EMAIL_PATTERN = android.util.Patterns.EMAIL_ADDRESS;

    /**
     * Checks if the application has the given permission.
     *
     * @param context the context to check for
     * @param permission the permission to check
     * @return true if the given permission was granted, false otherwise
     */
    public static boolean hasPermission(Context context, String permission) {
        // Any result other than PERMISSION_GRANTED counts as denied and is logged at verbose
        // level.
        boolean ok = (ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED);
        if (! ok) {
            Log.verbose("%s not granted", permission);
        }
        return ok;
    }

    /**
     * Return a description of the device and its Android OS version.
     */
    public static String getDeviceInfo() {
        int sdkVersion = android.os.Build.VERSION.SDK_INT;

        String man = android.os.Build.MANUFACTURER;
        String brand = android.os.Build.BRAND;

        String model = android.os.Build.MODEL;

        String osver = android.os.Build.VERSION.RELEASE;
        String codename = android.os.Build.VERSION.CODENAME;
        String incremental = android.os.Build.VERSION.INCREMENTAL;

        // Shape: "Device(<manufacturer> <brand> <model> <sdk>
        // <release>:<codename>:<incremental>)".
        String ret = "Device(" + man + ' ' + brand + ' ' + model
                + ' ' + sdkVersion
                + ' ' + osver + ':' + codename + ':' + incremental + ')';

        return ret;
    }

    /**
     * Get the current time zone.
     *
     * @return Current time zone.
     */
    public static String getTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // Short and long names depend on whether daylight time is in effect right now, so the same
        // zone gives different names across the year.
        boolean isDaylightTime = tz.inDaylightTime(new Date());


        String short_zn = TimeZone.getTimeZone(tz.getID()).
                getDisplayName(isDaylightTime, TimeZone.SHORT);
        String long_zn = TimeZone.getTimeZone(tz.getID()).
                getDisplayName(isDaylightTime, TimeZone.LONG);

        // For example "America/New_York;EST;Eastern Standard Time" in winter.
        return tz.getID() + ";" + short_zn + ";" + long_zn;
    }



    /**
     * Get the current phone number the app is running on.
     *
     * @return phone number, an empty string when the permission is
     * not granted, or null when it can't be obtained.
     */
    @SuppressLint("MissingPermission")
    public static String getPhoneNumber(Context context) {
        String phoneNumber = null;
            // An empty string means the permission is missing. Null means the number could not be
            // read, so callers can tell the two apart.
            if (!hasPermission(context, Permissions.READ_NUMBER_PERMISSION.getAndroidPermission())) {
                return "";
            }

        if (hasPermission(context, Permissions.READ_NUMBER_PERMISSION.getAndroidPermission())) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    // getLine1Number may return null. Any exception from the telephony lookup is
                    // swallowed and leaves phoneNumber null.
                    phoneNumber = tm.getLine1Number();
                }
            } catch (Exception e) {
                // Ignore error and return null
            }
        }

        // Strip a leading country code 1 from 11 digit numbers
        if (phoneNumber != null) {
            // Only 11-character strings starting with "1" are trimmed: "15551234567" becomes
            // "5551234567". "+15551234567" is 12 characters and is kept as is.
            if (phoneNumber.length() == 11 && phoneNumber.startsWith("1")) {
                phoneNumber = phoneNumber.substring(1);
            }
        }

        return phoneNumber;
    }

    /** The device's Android id. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Manufacturer and model, e.g. "samsung SM-G950U". */
    public static String getDeviceName() {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }

    /** The kind of device: "tablet" on large screens, else "phone". */
    public static String getDeviceType() {
        return android.os.Build.MODEL != null && android.os.Build.MODEL.toLowerCase().contains("tablet") ? "tablet" : "phone";
    }

    /** The Android version, e.g. "14". */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /** The name of the mobile network operator, or null. */
    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null ? tm.getNetworkOperatorName() : null;
    }

    /** The display name of the default time zone. */
    public static String getTimeZoneName() {
        return TimeZone.getDefault().getDisplayName();
    }

    /** The first account's name (an email address), or null when the app may not read accounts. */
    @SuppressLint("MissingPermission")
    public static String getEmail(Context context) {
        try {
            android.accounts.Account[] accounts = android.accounts.AccountManager.get(context).getAccounts();
            return accounts.length > 0 ? accounts[0].name : null;
        } catch (SecurityException e) {
            return null;
        }
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }
}

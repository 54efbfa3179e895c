// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): device, app and id helpers.
package com.optimizely.Core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.optimizely.Optimizely;

import java.util.Locale;

public final class OptimizelyUtils {
    private OptimizelyUtils() {
    }

    public static String getAndroidVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getAppVersion(Optimizely optimizely) {
        return optimizely.appVersion;
    }

    public static String getBundleIdentifier(Context context) {
        return context.getPackageName();
    }

    public static String getDeviceId() {
        return android.os.Build.SERIAL;
    }

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    public static String getDeviceName() {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getPlatform() {
        return "android";
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static String getScreenSizeDp(Context context) {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        return Math.round(m.widthPixels / m.density) + "x" + Math.round(m.heightPixels / m.density);
    }

    public static double getScreenSizeInches(Context context) {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        double w = m.widthPixels / (double) m.xdpi;
        double h = m.heightPixels / (double) m.ydpi;
        return Math.sqrt(w * w + h * h);
    }

    /** Installed from an app store (an installer package is known). */
    public static boolean isAppStore(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.getInstallerPackageName(context.getPackageName()) != null;
    }

    public static boolean isConnectivityReceiverEnabled(Context context) {
        return context != null;
    }

    /** The host app turned the SDK off (preference "com.optimizely.DISABLED"). */
    public static boolean isDisabled(Context context) {
        return context != null && OptimizelyStorageFactory.create(context).getBoolean("com.optimizely.DISABLED");
    }

    /** A view id without its package prefix ("pkg:id/name" gives "name"). */
    public static String normalizeViewId(String viewId) {
        int slash = viewId == null ? -1 : viewId.lastIndexOf('/');
        return slash < 0 ? viewId : viewId.substring(slash + 1);
    }

    public static String toGoalId(String viewId) {
        return normalizeViewId(viewId);
    }
}

/*
 * Sets up Crashlytics through Fabric at startup and records breadcrumbs for screens, dialogs and
 * clicks. initCrashlytics reads a configuration switch, assembles the kits, registers them with
 * the application, then tags reports with build, device and admin-id values from the app's data
 * store. Every log helper funnels into logThrottled, whose two static fields are shared by all
 * callers, so a repeat of the last message within 500 ms is dropped whichever helper sent it. The
 * setters overwrite custom keys after startup.
 */
package com.fenlazo.finder.cni.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.beta.Beta;
import com.crashlytics.android.core.CrashlyticsCore;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.util.android.DeviceUtils;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.java.Conf;

import io.fabric.sdk.android.Fabric;

/**
 * Crashlytics utilities
 */
public class CrashlyticsUtil {
    public static void initCrashlytics(final CNIApplication application) {

        // Defaults to false when DISABLE_CRASHLYTICS is absent from the configuration.
        final boolean disabled = Conf.getBoolean("DISABLE_CRASHLYTICS", false);
        final Crashlytics.Builder crashlyticsBuilder = new Crashlytics.Builder();
        final CrashlyticsCore.Builder coreBuilder = new CrashlyticsCore.Builder();
        // The flag is stored on the core builder before the core is built from it.
        coreBuilder.a = disabled;
        final CrashlyticsCore crashlytics = coreBuilder.a();
        if (crashlyticsBuilder.c != null) {
            throw new IllegalStateException("CrashlyticsCore Kit already set.");
        }
        crashlyticsBuilder.c = crashlytics;
        if (crashlyticsBuilder.d != null) {
            if (crashlyticsBuilder.c != null) {
                throw new IllegalStateException("Must not use Deprecated methods delay(), disabled(), listener(), pinningInfoProvider() with core()");
            }
            crashlyticsBuilder.c = crashlyticsBuilder.d.a();
        }
        // Any slot still empty gets a default Answers, Beta or CrashlyticsCore, so the Crashlytics
        // constructor below receives three non-null kits.
        if (crashlyticsBuilder.a == null) {
            crashlyticsBuilder.a = new Answers();
        }
        if (crashlyticsBuilder.b == null) {
            crashlyticsBuilder.b = new Beta();
        }
        if (crashlyticsBuilder.c == null) {
            crashlyticsBuilder.c = new CrashlyticsCore();
        }

        Fabric.with(application, new Crashlytics(crashlyticsBuilder.a, crashlyticsBuilder.b, crashlyticsBuilder.c));

        // initialize custom build tags
        Crashlytics.setString("build_type", "release");
        // These tags are constant strings, not read from the build.
        Crashlytics.setString("build_variant", "prod");
        Crashlytics.setString("build_version", FenlaZoApplication.sVerName);

        // device info
        Crashlytics.setString("device_id", DeviceUtils.getDeviceId(application));
        Crashlytics.setString("operator", DeviceUtils.getOperatorName(application));
        Crashlytics.setString("time_zone", DeviceUtils.getTimeZoneName());

        // The admin id comes from the data store's misc value _ADMIN_ID; setAdminId can overwrite
        // the key later.
        final DataStore dataStore = CNIApplication.getDataStore();
        Crashlytics.setLong("admin_id", dataStore.getMiscLong("_ADMIN_ID"));
        Crashlytics.b(String.valueOf(dataStore.getMiscLong("_ADMIN_ID")));
    }

    /**
     * Throttles log entries by dropping a message that repeats the previous one within 500 milliseconds.
     */
    private static String lastMessage;
    private static long lastLogTime;
    private static void logThrottled(String prefix, String message) {
        long currentTime = System.currentTimeMillis();
        boolean within = false;
        // Only the message is compared, not the prefix, and an empty message is never treated as a
        // repeat.
        if (!TextUtils.isEmpty(lastMessage) && lastMessage.equals(message) && (currentTime - lastLogTime <= 500)) {
            within = true;
        }
        // Both fields update even when the message is dropped, so repeats keep extending the
        // window: X at 1000 ms logs, X at 1400 and 1800 is dropped as each is within 500 ms of the
        // last, and X at 2400 logs again since 600 ms passed.
        lastMessage = message;
        lastLogTime = currentTime;
        if (!within) {
            // The line passed on looks like Activity:   MainActivity [timestamp: "1000"].
            Crashlytics.a(prefix + message + " [timestamp: \"" + currentTime + "\"]");
        }
    }

    public static void logActivity(final Activity activity) {
        logThrottled("Activity:   ", activity.getClass().getSimpleName());
    }
    /**
     * The asset id is part of the message, so the same activity with a different asset id is not
     * throttled.
     */
    public static void logActivityAsset(final Activity activity, long assetId) {
        logThrottled("Activity:   ", activity.getClass().getSimpleName() + " {assetId: \"" + assetId + "\"}");
    }

    public static void logFragment(final Fragment fragment) {
        logThrottled("Fragment:   ", fragment.getClass().getSimpleName());
    }

    public static void logDialog(final Dialog dialog) {
        logThrottled("  Dialog:   ", "{type: \"" + dialog.getClass().getSimpleName() + "\"}");
    }

    public static void logClick(final View v) {
        logClickResource(v);
    }
    public static void logClickResource(final View v) {
        // getResourceName throws Resources.NotFoundException when the view has no resource id,
        // so the numeric id is logged instead.
        String name;
        try {
            name = v.getResources().getResourceName(v.getId());
        } catch (Resources.NotFoundException e) {
            name = String.valueOf(v.getId());
        }
        logThrottled("   Click:   ", "{id: \"" + name + "\"}");
    }

    /**
     * Overwrites the admin_id key set in initCrashlytics.
     */
    public static void setAdminId(final long adminId) {
        Crashlytics.setLong("admin_id", adminId);
    }

    public static void setLastAssetId(final long assetId) {
        Crashlytics.setLong("last_asset_id", assetId);
    }

    public static void logException(final Exception e) {
        Crashlytics.logException(e);
    }

}

package com.fenlazo.finder.cni;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.java.Conf;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

/**
 * Robolectric gives each test a new Application in the same JVM, while the legacy app keeps
 * per-process state in statics; these make each test start as a new process of the app would.
 */
public final class LegacyProcess {
    private LegacyProcess() {}

    /** From @Before: ChildStateController registers its fetch receiver once per process, on that process's application. */
    public static void start() throws Exception {
        // background work runs on the platform's own executor unless a test says otherwise
        ShadowPausedAsyncTask.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Play services reads the app's meta-data (its version) once per process: a new process reads it again
        Field metaDataRead = Class.forName("com.google.android.gms.common.internal.zzah").getDeclaredField("zzb");
        metaDataRead.setAccessible(true);
        metaDataRead.setBoolean(null, false);
        // a new process has not checked the phone's language yet
        Field englishLocale = SystemReceiver.class.getDeclaredField("englishLocale");
        englishLocale.setAccessible(true);
        englishLocale.setBoolean(null, false);
        Field receiverField = ChildStateController.class.getDeclaredField("fetchReceiver");
        receiverField.setAccessible(true);
        BroadcastReceiver receiver = (BroadcastReceiver) receiverField.get(null);
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver == receiver) return;
        }
        Field filterField = ChildStateController.class.getDeclaredField("fetchFilter");
        filterField.setAccessible(true);
        app.registerReceiver(receiver, (IntentFilter) filterField.get(null), Conf.get("BROADCAST_PERMISSION"), null);
    }

    /**
     * From @After: one crash reporter per process (CNIApplication refuses a second), and the app's
     * crash handler, which ends the process, goes with it.
     */
    public static void end() {
        FenlaZoApplication.sExReporter = null;
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}

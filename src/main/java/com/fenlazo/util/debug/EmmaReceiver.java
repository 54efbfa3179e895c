/*
 * Handles three broadcast actions that drive a coverage runtime reached only through reflection:
 * dump the collected data to a file, reset the counters, or dump and then reset. Each dump goes to
 * a per-package directory under /sdcard, and the file name comes from the shared
 * coverageStartTime. A reset moves that time to now, so the next dump gets a new file. Reflection
 * lets the receiver load and run without the coverage jar; when the class or method is absent, the
 * call only logs an error. Any other action is logged at debug level.
 */
package com.fenlazo.util.debug;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.RequiresPermission;

import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.java.TimeUtil;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EmmaReceiver extends BroadcastReceiver {
    private static final String ACTION_DUMP_COVERAGE = "com.fenlazo.emma.DUMP_COVERAGE";
    private static final String ACTION_RESET_COVERAGE = "com.fenlazo.emma.RESET_COVERAGE";
    private static final String ACTION_DUMP_AND_RESET_COVERAGE = "com.fenlazo.emma.DUMP_AND_RESET_COVERAGE";

    /**
     * -1 means not yet set. The first dump derives the value from the application's uptime, and
     * each successful reset sets it to the current time.
     */
    private static long coverageStartTime = -1;

    @Override
    @RequiresPermission
    public void onReceive(Context context, Intent i) {
        String action = i.getAction();
        if (ACTION_DUMP_COVERAGE.equals(action)) {
            Log.i("Initiating coverageDump...");
            dumpCoverage(context.getPackageName());
        } else if (ACTION_RESET_COVERAGE.equals(action)) {
            Log.i("resetting coverage data...");
            resetCoverage();
        } else if (ACTION_DUMP_AND_RESET_COVERAGE.equals(action)) {
            Log.i("Initiating coverageDump and resetting coverage data...");
            // Dump first so the counts gathered so far reach the file before resetCoverage clears
            // them.
            dumpCoverage(context.getPackageName());
            resetCoverage();
        } else {
            Log.d("EMMA CONTROL: Unknown action " + action);
        }
    }

    private static void logError(String msg, Exception e) {
        Log.i("EMMA: " + msg, e);
    }

    @RequiresPermission
    private static void dumpCoverage(String pkgName) {
        File coverageFile = new File("/sdcard/wm/emma/" + pkgName);
        // The mkdirs result is not checked. If the directory cannot be made, the later dump call
        // fails and is only logged.
        coverageFile.mkdirs();
        if (-1 == coverageStartTime) {
            // Subtracting the application's uptime from the current time estimates when the run
            // began. Every dump before the first reset therefore shares one file name.
            coverageStartTime = System.currentTimeMillis() - FenlaZoApplication.getUptime();
        }
        String dateCode = TimeUtil.format(coverageStartTime, 0);
        // Dumps that share a start time build the same file name, so they target the same file.
        coverageFile = new File(coverageFile, "coverage." + dateCode + ".ec");

        try {
            Class<?> emmaRTClass = Class.forName("com.vladium.emma.rt.RT");
            // The method is looked up by name and exact parameter list (File, boolean, boolean). A
            // mismatch raises NoSuchMethodException, which is only logged.
            Method dumpCoverageMethod = emmaRTClass.getMethod("dumpCoverageData", File.class, boolean.class, boolean.class);
            // The receiver argument is null because the method is called as a static one.
            dumpCoverageMethod.invoke(null, coverageFile, false, false);
            Log.i("Generated code coverage data to " + coverageFile);
        } catch (ClassNotFoundException e) {
            // Every failure is logged at info level and swallowed, so a broadcast never makes this
            // receiver throw.
            logError("Is emma jar on classpath?", e);
        } catch (SecurityException e) {
            logError("Exception", e);
        } catch (NoSuchMethodException e) {
            logError("Exception", e);
        } catch (IllegalArgumentException e) {
            logError("Exception", e);
        } catch (IllegalAccessException e) {
            logError("Exception", e);
        } catch (InvocationTargetException e) {
            logError("Exception", e);
        }
    }

    private static void resetCoverage() {
        try {
            Class<?> emmaRTClass = Class.forName("com.vladium.emma.rt.RT");
            Method dumpCoverageMethod = emmaRTClass.getMethod("reset",  boolean.class, boolean.class);
            dumpCoverageMethod.invoke(null,  true, true);
            Log.i("Code coverage data reset");
            // This runs only after reset returns without an exception, so a failed reset keeps the
            // old start time and file name.
            coverageStartTime = System.currentTimeMillis();
        } catch (ClassNotFoundException e) {
            logError("Is emma jar on classpath?", e);
        } catch (SecurityException e) {
            logError("Exception", e);
        } catch (NoSuchMethodException e) {
            logError("Exception", e);
        } catch (IllegalArgumentException e) {
            logError("Exception", e);
        } catch (IllegalAccessException e) {
            logError("Exception", e);
        } catch (InvocationTargetException e) {
            logError("Exception", e);
        }
    }
}

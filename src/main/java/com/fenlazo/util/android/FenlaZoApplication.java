/*
 * Holds process-wide state in static fields: the application context, the start time, the version
 * strings, the popup builder and the crash reporter. onCreate records the start time, stores the
 * context and starts a background thread running VersionSetter, which fills in sVerCode, sVerName,
 * sVersion and projectGitRev. It then installs a default uncaught exception handler. Until that
 * thread finishes, callers see the initial values: an empty sVersion and projectGitRev, a null
 * sVerName and a zero sVerCode.
 */
package com.fenlazo.util.android;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.SystemClock;

import com.fenlazo.util.debug.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Android Application class.
 * <p/>
 * Initializes app Context & track startup time
 */
public class FenlaZoApplication extends Application {

    /**
     * Time since application started
     */
    public static long getUptime() {
        // elapsedRealtime keeps counting during deep sleep. Before onCreate has run, sStartTime is
        // still 0, so this returns the time since the device booted.
        return SystemClock.elapsedRealtime() - sStartTime;
    }

    /**
     * App context, set in onCreate
     */
    public static Context sAppContext = null;
    /**
     * onCreate calls this with the application context. Before that, getAppContext returns null,
     * and so do callers that depend on it, such as Popup.show.
     */
    public static void setAppContext(Context context) {
        FenlaZoApplication.sAppContext = context;
    }
    public static Context getAppContext() {
        return FenlaZoApplication.sAppContext;
    }
    
    /**
     * Access to this app's name
     */
    public static String getName() {
        String name;
        // Both fields must be set to look up the label. If either is missing, the result is "?";
        // if the package manager does not know the package, the result is "??".
        if ((sAppContext == null) || (sPackageName == null)) {
            name = "?";
        } else { 
            PackageManager pm;
            pm = sAppContext.getPackageManager();
            try {
                ApplicationInfo ai = pm.getApplicationInfo(sPackageName, 0);
                // Concatenating with an empty string turns the CharSequence label into a String.
                name = ("" + pm.getApplicationLabel(ai)); 
            } catch (NameNotFoundException e) {
                Log.e("own package not found");
                name = "??";
            }   
        }

        return name;
    }

    /**
     * Application's start time
     */
    public static long sStartTime;

    public static long getStartTime() {
        return sStartTime;
    }

    /**
     * Application's package name
     */
    public static String sPackageName;

    /**
     * Builder used to show popups.
     */
    public static PopupBuilder sPopupBuilder;
    
    
    /**
     * While this is null, recordException and reportError do nothing and the report is dropped.
     */
    public static ExceptionReporter sExReporter;

    /** Hands an uncaught exception's report to the crash reporter, if one is set. */
    public static void recordException(String report) {
        if (sExReporter != null) {
            sExReporter.reportUncaughtException(report);
        }
    }

    /** Hands a failed assertion's report to the crash reporter, if one is set. */
    public static void reportError(String report) {
        if (sExReporter != null) {
            sExReporter.reportAssertionFailure(report);
        }
    }
    
    
    /**
     * The null check and the lazy creation run under the class lock, so concurrent first callers
     * through this method share one default builder.
     */
    public static synchronized PopupBuilder getPopupBuilder() {
        if (sPopupBuilder == null) {
            setPopupBuilder(new PopupBuilder());
        }
        return sPopupBuilder;
    }

    public static void setPopupBuilder(PopupBuilder builder) {
        // The builder must not be null, because getClass() is called on it before it is stored.
        Log.verbose("Setting popup builder to %s", builder.getClass().getName());
        sPopupBuilder = builder; 
    }
    

    /**
     * Stays 0 until VersionSetter runs; it is set to -99 when the package lookup fails.
     */
    public static int sVerCode;

    /**
     * Get version information from package manager and the VERSION.txt file
     */
    public static class VersionSetter implements Runnable {
        
        /**
         * Supplies the package manager, the class loader and the assets that run() reads.
         */
        public Context mContext;
        
        public VersionSetter(Context context) {
            this.mContext = context;
        }
        
        @Override
        public void run() {
            PackageInfo pi;
            try {
                pi = mContext.getPackageManager().
                        getPackageInfo(mContext.getPackageName(), 0);
                sVerName = pi.versionName;
                sVerCode = pi.versionCode;
            } catch (NameNotFoundException e) {
                Log.e(e, "Warning: Could not get our own package info?");
                // The fallback values still let sVersion be built below, so a failed lookup shows
                // up in the version string instead of leaving it empty.
                sVerCode = -99;
                sVerName = "NameNotFoundException";
            }

            // First try from classloader and if it fails, fall back to assets.
            InputStream verStream = mContext.getClassLoader().getResourceAsStream("VERSION.txt");
            // The assets are tried only when the class loader has no VERSION.txt. If both fail,
            // verStream stays null and gitRev stays "unknown".
            if (verStream == null) {
                try {
                    verStream = mContext.getResources().getAssets().open("VERSION.txt");
                } catch (IOException e) {
                    Log.e("Could not get VERSION.txt from assets");
                }
            }
            String gitRev = "unknown";
            if (verStream != null) {
                InputStreamReader reader = null;
                BufferedReader br = null;
                try {
                    reader = new InputStreamReader(verStream);
                    br = new BufferedReader(reader);
                    // Only the first line is used. An empty file gives null here, which keeps
                    // "unknown".
                    String firstLine = br.readLine();
                    if (firstLine != null) {
                        gitRev = firstLine;
                    }
                } catch (IOException e) {
                    Log.e(e, "Could not get VERSION.txt read");
                } finally {
                    // Each close has its own catch, so a failure closing one layer does not skip
                    // closing the ones after it.
                    if (br != null) {
                        try {
                            br.close();
                        } catch (IOException e1) {
                            Log.e(e1, "Could not close VERSION.txt stream");
                        }
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e1) {
                            Log.e(e1, "Could not close VERSION.txt stream");
                        }
                    }
                    
                    try {
                        verStream.close();
                    } catch (IOException e1) {
                        Log.e(e1, "Could not close verStream");
                    }

                }       
            }
            // For example, versionCode 42, versionName "2.1" and a first line of "build (a1b2c3)"
            // give "42/2.1 build (a1b2c3)".
            sVersion = sVerCode + "/" + sVerName + " " + gitRev;
            Log.verbose("sVersionString : %s", sVersion);
            
            // Extract just revision identification string
            Pattern p = Pattern.compile("\\(([a-zA-Z0-9]+)\\)");
            // Matches one run of letters and digits in parentheses. For "build (a1b2c3)", group()
            // returns the whole match with the parentheses, "(a1b2c3)". A line without such a run
            // leaves projectGitRev as "".
            Matcher headerRegexMatcher = p.matcher(gitRev);
            if(headerRegexMatcher.find()) {
                FenlaZoApplication.projectGitRev = headerRegexMatcher.group();
            }
            Log.info("onCreate() app Version: %s", sVersion);
            
        }
        
    }
    
    /**
     * The application's version and build info, in the format versionCode/versionName revision
     */
    public static String sVersion = "";
    /**
     * Returns "" until the background VersionSetter thread has assigned it.
     */
    public static String getVersion() {
        return sVersion;
    }
    /**
     * Null until VersionSetter runs.
     */
    public static String sVerName;
    
    // Revision identification extracted from VERSION.txt
    public static String projectGitRev = "";
    public static String getProjectGitRev() {
        return projectGitRev;
    }

    /**
     * Sets the app context, starts reading version info and installs the uncaught exception handler
     */
    @Override
    public void onCreate() {
        // Recorded before anything else, so getUptime measures from the very start of onCreate.
        sStartTime = SystemClock.elapsedRealtime();
        Log.info("FenlaZoApplication.onCreate() uptime: %d elapsedRealtime: %d", 
                SystemClock.uptimeMillis(), sStartTime);

        // Get application context.
        Context context = getApplicationContext();
        setAppContext(context);

        // The version is read off the main thread, so onCreate does not wait for package and file
        // I/O.
        new Thread(new VersionSetter(context)).start();

        Log.info("Setting default uncaught exception handler to %s", LLUncaughtExceptionHandler.class.getName());
        // Replaces the process-wide default handler, which applies to every thread that has no
        // handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(new LLUncaughtExceptionHandler());
        
        // Call parent's onCreate.
        super.onCreate();
    }

    /**
     * Returns eight labels for the current device, ordered from general to specific. For example,
     * SDK 30 on release "11" gives "sdk30", then "sdk30@os11", then labels that add the
     * manufacturer, model and fingerprint.
     */
    public List<String> getStandardVariantSuffixes() {
        ArrayList<String> suffixes = new ArrayList<String>(8);
        // Gives the same text as "sdk" + SDK_INT.
        suffixes.add(new StringBuilder().append("sdk").append(Build.VERSION.SDK_INT).toString());
        suffixes.add("sdk" + Build.VERSION.SDK_INT + "@os" + Build.VERSION.RELEASE);
        suffixes.add("manu" + Build.MANUFACTURER);
        suffixes.add("manu" + Build.MANUFACTURER + "@sdk" + Build.VERSION.SDK_INT);
        suffixes.add("manu" + Build.MANUFACTURER + "@model" + Build.MODEL);
        suffixes.add("manu" + Build.MANUFACTURER + "@model" + Build.MODEL + "@sdk" + Build.VERSION.SDK_INT);
        suffixes.add("manu" + Build.MANUFACTURER + "@model" + Build.MODEL + "@sdk" + Build.VERSION.SDK_INT + "@os" + Build.VERSION.RELEASE);
        suffixes.add("manu" + Build.MANUFACTURER + "@model" + Build.MODEL + "@fingerprint" + Build.FINGERPRINT);
        
        return suffixes;
    }
}

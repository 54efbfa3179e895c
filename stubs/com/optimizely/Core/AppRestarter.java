// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): restarts the app's launch activity after a mode change.
package com.optimizely.Core;

import android.content.Context;
import android.content.Intent;

import com.optimizely.Optimizely;

public class AppRestarter {
    private final Optimizely optimizely;
    private final String caller;

    public AppRestarter(Optimizely optimizely, String caller) {
        this.optimizely = optimizely;
        this.caller = caller;
    }

    public void restart() {
        Context context = optimizely.context;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        optimizely.logInfo(caller, "Restarting the app in %s mode", Optimizely.getRunningMode());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(launch);
        }
    }
}

package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Told when recording may start again (a fleet standby period ended); the host's drive detection
 * service listens for the same local broadcast.
 */
public class AutoStartReceiver extends BroadcastReceiver {
    public static final String ACTION_SERVICE_WAKE = "com.talvario.sdk.action.SERVICE_WAKE";

    @Override
    public void onReceive(Context context, Intent intent) {
        CLog.i("AutoStartReceiver", "onReceive " + intent.getAction());
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(ACTION_SERVICE_WAKE).putExtra("reason", intent.getAction()));
    }
}

package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Woken by the alarm that FleetScheduleManager sets for the end of a schedule period: the schedule
 * is computed anew for the next period.
 */
public class FleetScheduleReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        CLog.d("FleetScheduleReceiver", "onReceive " + intent.getAction());
        if (Sdk.isInitialized()) {
            FleetScheduleManager.get(context).refreshSchedule();
        }
    }
}

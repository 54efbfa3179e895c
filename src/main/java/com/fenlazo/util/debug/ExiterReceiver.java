/*
 * Schedules and cancels repeated forced process exits through AlarmManager. A repeating alarm
 * sends the STOP_PROCESS broadcast, and onReceive answers it with System.exit(-1). A one-shot
 * alarm later opens Exiter with STOP_IT to cancel the repeats. scheduleExit and cancelExit both
 * rebuild the same broadcast PendingIntent through createStopPendingIntent, so cancel matches and
 * removes the alarm set earlier.
 */
package com.fenlazo.util.debug;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class ExiterReceiver extends BroadcastReceiver {
    private static final String ACTION_EXITER_STOP = "com.fenlazo.debug.STOP_PROCESS";

    public static void scheduleExit(Context context,long wait,int loop,long period) {
        PendingIntent qq = createStopPendingIntent(context);
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // Both the earlier alarm and the PendingIntent itself are cancelled, so the following call
        // creates a fresh PendingIntent.
        am.cancel(qq);
        qq.cancel();
        
        qq = createStopPendingIntent(context);
        // The first exit comes after wait ms, then one every period ms. Elapsed-realtime wakeup
        // alarms also fire while the device sleeps.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + wait, period, qq);
        // schedule "stop" intent too
        Intent stop = new Intent("com.fenlazo.debug.STOP_IT");
        stop.setComponent(new ComponentName(context,Exiter.class));
        qq =  PendingIntent.getActivity(context, 0, stop, 0);
        // This removes any stop alarm left from an earlier schedule before setting the new one.
        am.cancel(qq);
        // The stop alarm fires after the wait plus (2 * loop - 1) half periods: wait 10000, loop 1 and
        // period 10000 give 10000 + 1 * 10000 / 2 = 15000 ms from now.
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + wait + (2 * loop - 1) * period / 2, qq);
    }
    
    public static void cancelExit(Context context) {
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        
        PendingIntent pi = createStopPendingIntent(context);
        am.cancel(pi);
        // Cancelling the PendingIntent as well makes a later createStopPendingIntent call return a
        // new one.
        pi.cancel();
    }
    
    private static PendingIntent createStopPendingIntent(Context context) {
        // The intent carries only an action. Matching against earlier PendingIntents therefore
        // rests on that action and request code 0.
        Intent dp = new Intent(ACTION_EXITER_STOP);
        return PendingIntent.getBroadcast(context, 0, dp, 0);
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_EXITER_STOP.equals(intent.getAction())) {
            Log.i("ACTION_EXIT calling System.exit(-1)");
            // This ends the whole process. The repeating alarm is held by the system service, so
            // it fires again after the app restarts, until cancelExit runs.
            System.exit(-1);
        }
    }
}

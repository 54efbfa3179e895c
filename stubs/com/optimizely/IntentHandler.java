// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): what OptlyIoService works with, and the alarms that flush the stores.
package com.optimizely;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Pair;

import java.util.List;

class IntentHandler {
    static final long FLUSH_INTERVAL_MILLIS = AlarmManager.INTERVAL_HALF_HOUR;

    final Context context;
    final OptimizelyIo optimizely;
    final AlarmManager alarmManager;

    IntentHandler(Context context, OptimizelyIo optimizely, AlarmManager alarmManager) {
        this.context = context;
        this.optimizely = optimizely;
        this.alarmManager = alarmManager;
    }

    /** Repeats each flush intent every half hour, under its own request code. */
    static void scheduleFlushes(List<Pair<Integer, Intent>> flushIntents, AlarmManager alarmManager, Context context) {
        for (Pair<Integer, Intent> flush : flushIntents) {
            PendingIntent pi = PendingIntent.getService(context, flush.first, flush.second,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + FLUSH_INTERVAL_MILLIS, FLUSH_INTERVAL_MILLIS, pi);
        }
    }
}

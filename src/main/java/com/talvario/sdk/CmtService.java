package com.talvario.sdk;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.RecordingLevel;

/**
 * The SDK's recording service. It runs from a detected trip start until it is told to stop, and a
 * drive is in progress between a start tuple (HIGH) and a stop tuple (LOW) on the local
 * "com.talvario.action.START_STOP_CHANGE" broadcast. Each start and stop tuple is recorded by the
 * TupleWriter.
 */
public class CmtService extends Service {
    private static volatile boolean running;
    private static volatile boolean inDrive;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.talvario.action.ACTION_STOP_SERVICE".equals(intent.getAction())) {
                stopSelf();
                return;
            }
            StartStopTuple tuple = (StartStopTuple) intent.getSerializableExtra("com.talvario.extra.START_STOP_CHANGE");
            if (tuple != null) {
                inDrive = tuple.level == RecordingLevel.HIGH;
                CLog.i("CmtService", (inDrive ? "drive started " : "drive stopped ") + tuple.method);
                TupleWriter.get(context).record(tuple);
            }
        }
    };

    public static boolean isRunning() {
        return running;
    }

    public static boolean isInDrive() {
        return inDrive;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        IntentFilter filter = new IntentFilter("com.talvario.action.START_STOP_CHANGE");
        filter.addAction("com.talvario.action.ACTION_STOP_SERVICE");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CLog.i("CmtService", "onStartCommand " + (intent == null ? null : intent.getAction()));
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        running = false;
        inDrive = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

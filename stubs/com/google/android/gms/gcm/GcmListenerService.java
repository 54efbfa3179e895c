package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for Play services' GCM message service. There is no GCM here; a message delivered to
 * the service as an intent (its extras are the payload) goes to a(payload), the name under which
 * the app's service receives it.
 */
public abstract class GcmListenerService extends Service {

    /** A message arrived. */
    public abstract void a(Bundle payload);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            a(intent.getExtras());
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

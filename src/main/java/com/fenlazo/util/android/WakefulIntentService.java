package com.fenlazo.util.android;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * An IntentService that keeps the CPU awake while it works: each intent is handled by
 * doWakefulWork under a partial wake lock, so work started from an alarm is not cut short by
 * sleep.
 */
public abstract class WakefulIntentService extends IntentService {
    private static PowerManager.WakeLock lock;

    public WakefulIntentService(String name) {
        super(name);
    }

    protected abstract void doWakefulWork(Intent intent);

    private static synchronized PowerManager.WakeLock getLock(Context context) {
        if (lock == null) {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "fenlazo:WakefulIntentService");
            lock.setReferenceCounted(true);
        }
        return lock;
    }

    /** Takes the wake lock and starts the service with the intent; the service lets it go when done. */
    public static void sendWakefulWork(Context context, Intent intent) {
        getLock(context).acquire(10 * 60 * 1000L);
        context.startService(intent);
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        try {
            doWakefulWork(intent);
        } finally {
            PowerManager.WakeLock l = getLock(this);
            if (l.isHeld()) {
                l.release();
            }
        }
    }
}

// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the session stopwatch on the wall clock and the elapsed-realtime clock.
package com.optimizely.LogAndEvent;

import android.os.SystemClock;

import com.optimizely.Optimizely;

public class AndroidStopwatch extends BaseStopwatch {
    public final Optimizely optimizely;

    public AndroidStopwatch(Optimizely optimizely) {
        this.optimizely = optimizely;
    }

    @Override
    public long getCurrentTimestamp() {
        return System.currentTimeMillis();
    }

    @Override
    public long getCurrentSplit() {
        return SystemClock.elapsedRealtime();
    }
}

/*
 * Keeps a Handler and a reset time; the inner runnable runs its wrapped task only if it was posted
 * at or after the last reset.
 */
package com.fenlazo.util.android;

import android.os.Handler;

public class LLHandler {
    private Handler handler = new Handler();
    private long lastResetTime = Long.MIN_VALUE;

    private class CancellableRunnable implements Runnable {
        private Runnable runnable;
        private long postTime;

        public void run() {
            if (postTime >= lastResetTime) {
                runnable.run();
            }
        }
    }
}

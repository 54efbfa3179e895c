/*
 * Periodic data file refresh used while the library is paused. Each run downloads the data file in
 * NORMAL mode only. If the library is still paused, it then clears the shared handler's queue and
 * reschedules itself after dataFileTimeout.
 */
package com.optimizely;

// Timer callback
class Optimizely$2 implements Runnable {

    final Optimizely optimizely;

    Optimizely$2(Optimizely optimizely) {
        this.optimizely = optimizely;
    }

    @Override
    public void run() {
        if (Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.NORMAL) {
            optimizely.log(false, "Optimizely Network Timer", "Downloading data file from CDN");
            optimizely.data.downloadDataFile(null);
            if (Optimizely.isPaused()) {
                optimizely.handler.removeCallbacksAndMessages(null);
                optimizely.handler.postDelayed(this, optimizely.dataFileTimeout);
            }
        }
    }
}

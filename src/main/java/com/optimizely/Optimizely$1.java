package com.optimizely;

import com.optimizely.LogAndEvent.OptimizelyTimeSeriesEventsManager;
import com.optimizely.LogAndEvent.Result;
import com.optimizely.Network.OptimizelyNetworkResult;

// Data file download callback
class Optimizely$1 implements OptimizelyNetworkResult {
    // The time the start request was initiated

    Long startTime;

    // Result object from the start request
    Result result;
    Optimizely optimizely;

    /**
     * Called when the start request has completed successfully.
     */

    @Override
    public final void onSuccess(Object reportedVal) {

        // Startup latency is measured only in NORMAL mode. For example, a request begun at 1000 ms
        // that finishes at 1450 ms records 450 ms. startTime must be set before this runs, or
        // unboxing the null Long throws.
        if (optimizely.runningMode == Optimizely.OptimizelyRunningMode.NORMAL) {
            optimizely.timeSeriesEventsManager
                    .createTimedIntent(OptimizelyTimeSeriesEventsManager
                            .OptimizelyTimeSeriesMetric.WAIT_FOR_DATA_FILE,
                            System.currentTimeMillis()
                                    - startTime);
        }
        optimizely.onStartResult(true);
    }

    /**
     * Called when the start request has failed
     */
    @Override
    public final void onFailure(int code) {
        Result r = result;
        r.get();
        // A failed download still counts as a successful start when the pending result reports
        // success, unless the code is 3585. The result is fetched before its flag is read.
        optimizely.onStartResult(r.success && code != 3585);
    }
}

package com.optimizely.ab.android.sdk;

import android.content.Context;

/**
 * Stand-in for the Optimizely X Android SDK's OptimizelyManager (the SDK is not served). It can
 * fetch no datafile, so the client it starts holds no experiments; see OptimizelyClient.
 */
public class OptimizelyManager {
    private OptimizelyClient client;

    public static Builder builder() {
        return new Builder();
    }

    /** Starts the client at once, from the datafile resource given (none here). */
    public OptimizelyClient initialize(Context context, Integer datafileRes) {
        if (client == null) {
            client = new OptimizelyClient();
        }
        return client;
    }

    public OptimizelyClient getOptimizely() {
        return initialize(null, null);
    }

    public static class Builder {
        public OptimizelyManager build(Context context) {
            return new OptimizelyManager();
        }
    }
}

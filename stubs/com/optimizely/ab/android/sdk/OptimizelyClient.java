package com.optimizely.ab.android.sdk;

import com.optimizely.ab.config.Variation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Optimizely X Android SDK's client (the SDK is not served). With no datafile it
 * buckets a user into an experiment's variation only where a forced variation was set (as the SDK's
 * setForcedVariation does); otherwise activate answers null, the user is in no experiment. Tracked
 * events are kept as "userId:eventName".
 */
public class OptimizelyClient {
    private final Map<String, String> forcedVariations = new HashMap<>();
    public final List<String> trackedEvents = new ArrayList<>();

    public synchronized Variation activate(String experimentKey, String userId) {
        String key = forcedVariations.get(experimentKey + "/" + userId);
        return key == null ? null : new Variation(key);
    }

    public synchronized void track(String eventName, String userId) {
        trackedEvents.add(userId + ":" + eventName);
    }

    public synchronized boolean setForcedVariation(String experimentKey, String userId, String variationKey) {
        forcedVariations.put(experimentKey + "/" + userId, variationKey);
        return true;
    }
}

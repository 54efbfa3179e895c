/*
 * Fills a JSONObject supplied by the caller with the flat parameters of an event.
 * addVisitorEventParams tags a single experiment, while addSessionEventParams tags an event key
 * plus every experiment in its list. Both first run addCommonParams, which writes the user, ppid,
 * project, account, send time, IP-anonymization and source fields. Each experiment's variation is
 * stored under a key made of "x" followed by the experiment id.
 */
package com.optimizely.LogAndEvent.Data;

import com.optimizely.Build;
import com.optimizely.Core.OptimizelyData;
import com.optimizely.Core.OptimizelyUtils;
import com.optimizely.JSON.OptimizelyConfig;
import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyVariation;
import com.optimizely.Optimizely;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers for filling event JSON with its parameters.
 *
 */
class EventUtils {

    /**
     * Marks the payload as "visitor-event" and puts the experiment id in "g[]";
     * OptimizelyVisitorEvent uses this path.
     */
    static void addVisitorEventParams(Optimizely optimizely, OptimizelyExperiment experiment,
                                      JSONObject json) throws JSONException {
        addCommonParams(optimizely, json);
        json.put("n", "visitor-event");
        json.put("g[]", experiment.getExperimentId());
        String key = "x" + experiment.getExperimentId();
        final OptimizelyVariation variation = experiment.getActiveVariation();
        // For experiment id "123" with active variation "456" this writes "x123":"456". With no
        // active variation, or one without an id, the value is the literal string "null", not JSON
        // null.
        json.put(key, variation != null && variation.getVariationId() != null ?
                variation.getVariationId() : "null");
    }


    static void addSessionEventParams(Optimizely optimizely, String eventKey, String eventName,
                                      List<OptimizelyExperiment> matchingExperimentList, JSONObject json) throws JSONException {
        addCommonParams(optimizely, json);
        json.put("n", eventName);
        json.put("g[]", eventKey);
        // An empty list writes no "x" keys; OptimizelyEvent only reaches this call with a
        // non-empty list.
        for (OptimizelyExperiment experiment : matchingExperimentList) {
            String key = "x" + experiment.getExperimentId();
            final OptimizelyVariation variation = experiment.getActiveVariation();
            json.put(key, variation != null && variation.getVariationId() != null ?
                    variation.getVariationId() : "null");
        }
    }

    private static void addCommonParams(Optimizely optimizely, JSONObject json) throws JSONException {
        OptimizelyData data = optimizely.data;
        final OptimizelyConfig optlyConfig = data.dataFile == null ? null : data.dataFile.getConfig();
        final boolean optlyConfigExists = optlyConfig != null;
        json.put("u", "oeu-" + optimizely.getOrCreateUserId(optimizely.context));
        // The "p" field is written only when a ppid exists, so payloads without one simply lack
        // the key.
        if (optimizely.getPpid(optimizely.context) != null) {
            json.put("p", optimizely.getPpid(optimizely.context));
        }
        json.put("a", optimizely.getProjectId());
        json.put("d", optimizely.data.accountId);
        // Send time in whole seconds as a string, e.g. 5999 ms gives "5"; OptimizelySessionEvent
        // overwrites it with its own timestamp.
        json.put("time", Long.toString(System.currentTimeMillis() / 1000));
        // Falls back to false when there is no datafile or its config is null.
        json.put("y", optlyConfigExists && optlyConfig.isIpAnonymization());
        json.put("src", String.format("%s:%s", OptimizelyUtils.getPlatform(), Build.getSdkVersion()));
    }
}

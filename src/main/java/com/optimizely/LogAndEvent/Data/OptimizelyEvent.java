/*
 * Builds the JSON payload for a tracked event tied to an event key. toJson keeps only experiments
 * that have an id, an active variation and at least one visit, and that the data maps to this key.
 * It fills the JSON through EventUtils.addSessionEventParams and then adds audience attributes,
 * returning null when no experiment matches so nothing is reported. Subclasses add fields by
 * overriding toJson, and toJsonString serializes whatever the override returns. getIntegrationData
 * uses the same match list to build one integration record per experiment.
 */
package com.optimizely.LogAndEvent.Data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.Audiences.OptimizelyAttributesManager;
import com.optimizely.Core.OptimizelyData;
import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.Optimizely;
import com.optimizely.integration.IntegrationEventsDispatcher;
import com.optimizely.integration.OptimizelyExperimentData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OptimizelyEvent {
    @Nullable private final String eventKey;
    @Nullable private final String eventName;
    @NonNull private final OptimizelyAttributesManager attributesManager;
    @NonNull private final Optimizely optimizely;

    public OptimizelyEvent(@NonNull final Optimizely optimizely,
                           @Nullable final String  eventKey,
                           @Nullable final String  eventName) {
        this.optimizely = optimizely;
        this.eventKey   = eventKey;
        // A null name becomes an empty string, so the "n" field is always a string.
        this.eventName  = eventName == null ? "" : eventName;

        // Fetched once here; toJson writes attributes through this manager on every call.
        attributesManager = optimizely.getAttributesManager(optimizely.context);
    }

    @Nullable
    protected JSONObject toJson() {
        final List<OptimizelyExperiment> matchingExperimentList = getMatchingExperiments();
        // Without a matching experiment the event has nothing to report, so no JSON is built.
        if (!matchingExperimentList.isEmpty()) {
            JSONObject json = new JSONObject();
            try {
                EventUtils.addSessionEventParams(
                        optimizely,
                        eventKey,
                        eventName,
                        matchingExperimentList,
                        json);
                // Attributes are written into the same object after the event parameters.
                attributesManager.putAttributes(json);
            } catch (JSONException e) {
                // A JSON failure in either step drops the partially filled object, so the caller
                // sees null exactly as if nothing matched.
                json = null;
            }
            return json;
        } else {
            return null;
        }
    }

    /**
     * Find matching experiments for this event
     */
    @NonNull
    private List<OptimizelyExperiment> getMatchingExperiments() {
        final List<OptimizelyExperiment> matchingExperimentList = new ArrayList<>();
        for (Map.Entry<String, OptimizelyExperiment> experimentEntry :
                optimizely.data.experiments.entrySet()) {

            final OptimizelyExperiment experiment = experimentEntry.getValue();

            // Experiments with no id, no active variation or a visit count of zero are skipped
            // before the event-key lookup.
            if (experiment != null &&
                    experiment.getExperimentId() != null && experiment.getActiveVariation() != null &&
                    experiment.getVisitedCount() > 0) {
                final OptimizelyData data = optimizely.data;
                final String experimentId = experiment.getExperimentId();
                // Only experiments mapped to this event key match
                if (data.eventExperimentIds.containsKey(eventKey)
                        && data.eventExperimentIds.get(eventKey).contains(experimentId)) {
                    matchingExperimentList.add(experiment);
                }
            }
        }
        return matchingExperimentList;
    }


    /**
     * Get all matching experiments for this event, and then append integration data to it.
     */
    @NonNull
    public final List<OptimizelyExperimentData> getIntegrationData() {
        // Uses the same filter as toJson, so integrations receive exactly the experiments that the
        // event payload would list.
        final List<OptimizelyExperiment> matchingExperimentList = getMatchingExperiments();
        final List<OptimizelyExperimentData> experimentDataList =
                new ArrayList<>(matchingExperimentList.size());
        for (OptimizelyExperiment experiment : matchingExperimentList) {
            experimentDataList.add(IntegrationEventsDispatcher.createExperimentData(optimizely.data, experiment));
        }
        return experimentDataList;
    }

    // ----------------------------------------------------------------------
    // Convert event to json string.
    // ----------------------------------------------------------------------
    @Nullable
    public final String toJsonString() {
        JSONObject jsonObject = toJson();
        return jsonObject != null ? jsonObject.toString() : null;
    }
}

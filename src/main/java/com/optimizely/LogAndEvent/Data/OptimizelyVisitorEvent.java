/*
 * Serializes a visitor event for one experiment. EventUtils.addVisitorEventParams writes the
 * common and experiment fields, the attributes manager adds audience attributes, and the JSON text
 * is returned. Unlike OptimizelyEvent, it checks neither visit counts nor event mappings. It
 * therefore returns a payload unless building the JSON throws, in which case it logs the error and
 * returns null.
 */
package com.optimizely.LogAndEvent.Data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.Audiences.OptimizelyAttributesManager;
import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.Optimizely;

import org.json.JSONException;
import org.json.JSONObject;

public class OptimizelyVisitorEvent {
    private final Optimizely optimizely;
    private final OptimizelyExperiment experiment;
    private final OptimizelyAttributesManager attributesManager;

    public OptimizelyVisitorEvent(@NonNull final Optimizely optimizely,
                                  @NonNull final OptimizelyExperiment experiment) {
        this.optimizely = optimizely;
        this.experiment = experiment;
        // Fetched once at construction and reused by each toJsonString call.
        attributesManager = optimizely.getAttributesManager(optimizely.context);
    }

    @Nullable
    public final String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            EventUtils.addVisitorEventParams(optimizely, experiment, json);
            attributesManager.putAttributes(json);
            // Serialized only after both steps succeed, so a failure never returns half-filled
            // text.
            return json.toString();
        } catch (final JSONException e) {
            optimizely.log(false, OptimizelyVisitorEvent.class.getSimpleName(), JSONException.class.getSimpleName(),
                    "Error serializing visitor event to json");
            return null;
        }
    }
}

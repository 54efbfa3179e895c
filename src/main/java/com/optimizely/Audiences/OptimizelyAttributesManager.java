/*
 * Keeps the app's attributes in maps and serves two uses of them. putAttributes copies every
 * attribute that has a value into a JSON object. evaluate decides whether an audience condition,
 * given as an id plus a value, matches the stored attribute with that id. Evaluation reads
 * attributesById only and returns false until Optimizely has started; an id with no stored
 * attribute is logged and removed from storage.
 */
package com.optimizely.Audiences;

import android.support.annotation.NonNull;

import com.optimizely.Core.OptimizelySegmentsManager;
import com.optimizely.Core.OptimizelyStorage;
import com.optimizely.Optimizely;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OptimizelyAttributesManager implements DimensionsEvaluator {

    public OptimizelyAttributesManager(@NonNull Optimizely optimizely, @NonNull OptimizelyStorage optimizelyStorage, @NonNull OptimizelySegmentsManager optimizelySegmentsManager) {
        this.optimizely = optimizely;
        this.segmentsManager = optimizelySegmentsManager;

        this.attributesById = new HashMap<>();
        this.attributesByKey = new HashMap<>();
        this.storage = optimizelyStorage;
    }

    /**
     * Keys are "s" followed by the segment id, so segment 42 gives "s42"; attributes sharing a
     * segment id overwrite each other in map iteration order.
     */
    public final void putAttributes(JSONObject json) throws JSONException {
        Iterator<OptimizelyAttribute> iterator = attributesById.values().iterator();

        while (iterator.hasNext()) {
            OptimizelyAttribute attribute = iterator.next();
            if (attribute.value != null) {
                json.put("s" + attribute.segmentId, attribute.value);
            }
        }
    }

    @Override
    public final boolean evaluate(@NonNull Object condition) {
        boolean targetValueMatch = false;
        OptimizelyAttribute attribute = null;
        // Unchecked cast: a condition that is not a Map fails here with ClassCastException.
        Map<String, String> conditionAttributes = (Map<String, String>) condition;
        String attributeId = conditionAttributes.get("id");
        String targetValue = conditionAttributes.get("value");

        if ((attributeId != null) && (targetValue != null)) {
            String actualValue = null;
            if (optimizely.isStarted()) {
                attribute = attributesById.get(attributeId);
                if (attribute != null) {
                    actualValue = attribute.value;
                } else {
                    // unknown attribute id: log it and drop it from storage
                    optimizely.log(true, "Optimizely Attributes Manager",
                            "An OptimizelyAttribute with attributeID %s could not be found.", attributeId);
                    storage.remove(attributeId);
                }


                // When the id is unknown, actualValue stays null and equals returns false;
                // otherwise the match is exact and case-sensitive.
                if (targetValue.equals(actualValue)) {
                    targetValueMatch = true;
                }
            }
        }

        return (targetValueMatch);
    }

    public final Optimizely optimizely;
    public final OptimizelySegmentsManager segmentsManager;
    public Map<String, OptimizelyAttribute> attributesById;
    public Map<String, OptimizelyAttribute> attributesByKey;
    public @NonNull OptimizelyStorage storage;

}

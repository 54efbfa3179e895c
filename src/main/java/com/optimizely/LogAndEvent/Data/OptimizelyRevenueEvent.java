package com.optimizely.LogAndEvent.Data;

import android.support.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class OptimizelyRevenueEvent extends OptimizelyEvent {
    private int revenue;

    protected OptimizelyRevenueEvent() {
        super(null, null, null);
    }

    @Nullable
    @Override
    protected final JSONObject toJson() {
        // Revenue is added only when the base event produced a payload; otherwise null.
        final JSONObject json = super.toJson();
        if (json == null) {
            return null;
        } else {
            try {
                // Sent as a JSON number under "v".
                json.put("v", revenue);
            } catch (final JSONException e) {
                // Cannot fail.
            }
            return json;
        }
    }
}

/*
 * A tracked event that puts an integer revenue under "v" in the payload built by OptimizelyEvent,
 * and yields null whenever that payload is null.
 */
package com.optimizely.LogAndEvent.Data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.Optimizely;

import org.json.JSONException;
import org.json.JSONObject;

public class OptimizelyRevenueEvent extends OptimizelyEvent {
    private int revenue;

    public OptimizelyRevenueEvent(@NonNull final Optimizely optimizely,
                                  @NonNull final String eventKey,
                                  final String eventName,
                                  final int revenue) {
        super(optimizely, eventKey, eventName);
        this.revenue = revenue;
    }

    @Nullable
    @Override
    protected final JSONObject toJson() {
        final JSONObject json = super.toJson();
        // Keeps the parent rule: no matching experiment means no event.
        if (json == null) {
            return null;
        } else {
            try {
                // Revenue is stored as a JSON number, e.g. 1999 stays 1999, unlike the string "v"
                // written by session events.
                json.put("v", revenue);
            } catch (final JSONException e) {
                // Cannot fail.
            }
            return json;
        }
    }
}

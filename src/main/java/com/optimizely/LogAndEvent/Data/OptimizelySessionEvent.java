/*
 * A tracked event for a session. It replaces the send-time "time" field of the OptimizelyEvent
 * payload with a timestamp supplied by the caller and adds a session value under "v". Both values
 * are written as decimal strings, and a null parent payload gives null.
 */
package com.optimizely.LogAndEvent.Data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.Optimizely;

import org.json.JSONException;
import org.json.JSONObject;

public class OptimizelySessionEvent extends OptimizelyEvent {
    private final long timestamp;
    private final long sessionValue;

    public OptimizelySessionEvent(@NonNull final Optimizely optimizely,
                                  @NonNull final String eventKey,
                                  final String eventName,
                                  final long timestamp,
                                  final long sessionValue) {
        super(optimizely, eventKey, eventName);
        this.timestamp = timestamp;
        this.sessionValue = sessionValue;
    }

    @Nullable
    @Override
    protected final JSONObject toJson() {
        final JSONObject json = super.toJson();
        if (json == null) {
            return null;
        } else {
            try {
                json.remove("time");
                // The timestamp is written as given, with no conversion to seconds, e.g. 42
                // becomes "42".
                json.put("time", Long.toString(timestamp));
                // The session value is stored as a string, e.g. 300 becomes "300", not as a JSON
                // number.
                json.put("v", Long.toString(sessionValue));
            } catch (final JSONException e) {
                // Cannot fail.
            }
            return json;
        }
    }
}

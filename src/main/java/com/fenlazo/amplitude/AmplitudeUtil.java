package com.fenlazo.amplitude;

import android.content.Context;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Identify;
import com.fenlazo.util.java.Conf;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The app's access to Amplitude analytics. It is set up by init with the key of the setting
 * AMPLITUDE_API_KEY; without a key nothing is set up, and every call throws
 * NotInitializedException, which callers drop.
 */
public final class AmplitudeUtil {

    public static class NotInitializedException extends Exception {
        public NotInitializedException() {
            super("Amplitude is not initialized");
        }
    }

    private static AmplitudeClient client;

    private AmplitudeUtil() {
    }

    public static synchronized void init(Context context) {
        String apiKey = Conf.getString("AMPLITUDE_API_KEY");
        if (client == null && apiKey != null) {
            client = Amplitude.getInstance().initialize(context.getApplicationContext(), apiKey);
        }
    }

    private static AmplitudeClient client() throws NotInitializedException {
        if (client == null) {
            throw new NotInitializedException();
        }
        return client;
    }

    public static void setOptOut(boolean optOut) throws NotInitializedException {
        client().setOptOut(optOut);
    }

    public static void setUserId(String userId) throws NotInitializedException {
        client().setUserId(userId);
    }

    public static void identify(Identify identify) throws NotInitializedException {
        client().identify(identify);
    }

    public static void logEvent(String event, JSONObject properties) throws NotInitializedException {
        client().logEvent(event, properties);
    }

    /** The map as event properties; null stays null. */
    public static JSONObject toJsonObject(Map<String, ?> properties) throws JSONException {
        if (properties == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (Map.Entry<String, ?> e : properties.entrySet()) {
            json.put(e.getKey(), e.getValue());
        }
        return json;
    }
}

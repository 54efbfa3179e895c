// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): reads a third-party audience condition.
package com.optimizely.integration;

import org.json.JSONException;
import org.json.JSONObject;

public final class PluginRegistryUtils {
    private PluginRegistryUtils() {
    }

    public static String getPluginName(JSONObject condition) throws JSONException {
        return condition.getString("plugin_name");
    }

    public static String getOptionString(JSONObject condition) throws JSONException {
        return condition.optString("options", "");
    }
}

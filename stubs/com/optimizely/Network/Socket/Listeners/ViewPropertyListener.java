// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the editor socket's ViewPropertyListener.
package com.optimizely.Network.Socket.Listeners;

import com.optimizely.Optimizely;
import com.optimizely.ViewModule;

import org.json.JSONObject;

public class ViewPropertyListener implements OptimizelySocketListener {
    private final Optimizely optimizely;
    private final ViewModule viewModule;

    public ViewPropertyListener(Optimizely optimizely, ViewModule viewModule) {
        this.optimizely = optimizely;
        this.viewModule = viewModule;
    }

    @Override
    public void onMessage(JSONObject message) {
        if (viewModule != null) {
            viewModule.setViewProperty(message.optString("viewId"), message.optString("property"),
                    message.optJSONObject("value"));
        }
    }
}

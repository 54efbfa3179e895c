// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the editor socket's FontsListener.
package com.optimizely.Network.Socket.Listeners;

import com.optimizely.ViewModule;

import org.json.JSONObject;

public class FontsListener implements OptimizelySocketListener {
    private final ViewModule viewModule;

    public FontsListener(ViewModule viewModule) {
        this.viewModule = viewModule;
    }

    @Override
    public void onMessage(JSONObject message) {
        if (viewModule != null) {
            viewModule.sendFonts();
        }
    }
}

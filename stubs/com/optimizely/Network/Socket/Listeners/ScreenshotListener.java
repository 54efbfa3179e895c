// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the editor socket's ScreenshotListener.
package com.optimizely.Network.Socket.Listeners;

import com.optimizely.Network.OptimizelyScreenshot;

import org.json.JSONObject;

public class ScreenshotListener implements OptimizelySocketListener {
    private final OptimizelyScreenshot screenshot;

    public ScreenshotListener(OptimizelyScreenshot screenshot) {
        this.screenshot = screenshot;
    }

    @Override
    public void onMessage(JSONObject message) {
        if (screenshot != null) {
            screenshot.send();
        }
    }
}

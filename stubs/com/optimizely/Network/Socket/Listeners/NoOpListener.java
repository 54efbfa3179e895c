// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the editor socket's NoOpListener.
package com.optimizely.Network.Socket.Listeners;


import org.json.JSONObject;

public class NoOpListener implements OptimizelySocketListener {

    public NoOpListener() {

    }

    @Override
    public void onMessage(JSONObject message) {

    }
}

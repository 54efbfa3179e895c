// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): handles one kind of editor message.
package com.optimizely.Network.Socket.Listeners;

import org.json.JSONObject;

public interface OptimizelySocketListener {
    void onMessage(JSONObject message);
}

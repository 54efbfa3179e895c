// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the edit-mode socket to the Optimizely editor: JSON messages out (one at a time or batched), and
// each incoming message handed to the listeners registered for its "action".
package com.optimizely.Network;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.optimizely.Network.Socket.Listeners.OptimizelySocketListener;
import com.optimizely.Network.websocket.WebSocket;
import com.optimizely.Optimizely;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OptimizelySocket implements WebSocket.ConnectionHandler {
    public static String host = "edit.optimizely.com";

    public final Optimizely optimizely;
    public final String appVersion;
    public final String deviceId;
    public final String token = UUID.randomUUID().toString();
    public WebSocket connection;
    private final Map<String, List<OptimizelySocketListener>> listeners = new HashMap<>();
    private final Gson gson = new Gson();
    private List<String> batch;

    public OptimizelySocket(String appVersion, String deviceId, Optimizely optimizely) {
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.optimizely = optimizely;
    }

    public void addListener(String action, OptimizelySocketListener listener) {
        List<OptimizelySocketListener> list = listeners.get(action);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(action, list);
        }
        list.add(listener);
    }

    public void send(Map<String, Object> map) {
        send(gson.toJson(map));
    }

    public void send(JsonObject object) {
        send(object.toString());
    }

    private void send(String json) {
        if (batch != null) {
            batch.add(json);
        } else {
            connection.sendTextMessage(json);
        }
    }

    public void startBatch() {
        batch = new ArrayList<>();
    }

    public void endBatch() throws IOException {
        List<String> messages = batch;
        batch = null;
        if (messages != null && !messages.isEmpty()) {
            connection.sendTextMessage("[" + String.join(",", messages) + "]");
        }
    }

    @Override
    public void onOpen() {
        optimizely.logInfo("OptimizelySocket", "Connected to the editor");
    }

    @Override
    public void onTextMessage(String payload) {
        try {
            JSONObject message = new JSONObject(payload);
            List<OptimizelySocketListener> list = listeners.get(message.optString("action"));
            if (list != null) {
                for (OptimizelySocketListener l : list) {
                    l.onMessage(message);
                }
            }
        } catch (JSONException e) {
            optimizely.log(true, "OptimizelySocket", "Bad message from the editor: %s", payload);
        }
    }

    @Override
    public void onClose(int code, String reason) {
        optimizely.logInfo("OptimizelySocket", "Socket closed (%d): %s", code, reason);
        connection = null;
    }
}

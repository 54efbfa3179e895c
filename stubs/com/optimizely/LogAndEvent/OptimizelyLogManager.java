// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): stores log lines through OptlyIoService and sends them to the log endpoint.
package com.optimizely.LogAndEvent;

import android.content.Intent;
import android.util.Pair;

import com.optimizely.Optimizely;
import com.optimizely.OptlyIoService;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OptimizelyLogManager {
    private final Optimizely optimizely;
    private final OptimizelyDataStore dataStore;

    public OptimizelyLogManager(Optimizely optimizely, OptimizelyDataStore dataStore) {
        this.optimizely = optimizely;
        this.dataStore = dataStore;
    }

    public Intent createLogIntent(String tag, String message, boolean always) {
        try {
            JSONObject json = new JSONObject().put("tag", tag).put("message", message).put("always", always)
                    .put("time", System.currentTimeMillis());
            return OptlyIoService.createStoreLogIntent(optimizely.context, json.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /** Sends the stored logs to the log endpoint and removes those the server took. */
    public boolean flushLogs() {
        List<Pair<Long, String>> logs = dataStore.getEntries("optimizely_logs");
        if (logs.isEmpty() || optimizely.httpClient == null) {
            return true;
        }
        List<Long> sent = new ArrayList<>();
        StringBuilder body = new StringBuilder("[");
        for (Pair<Long, String> log : logs) {
            body.append(sent.isEmpty() ? "" : ",").append(log.second);
            sent.add(log.first);
        }
        body.append(']');
        Request request = new Request.Builder().url("https://errors.client.optimizely.com/log")
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), body.toString())).build();
        try (Response response = optimizely.httpClient.newCall(request).execute()) {
            if (response.isSuccessful()) {
                dataStore.removeEntries("optimizely_logs", sent);
                return true;
            }
        } catch (IOException e) {
            optimizely.log(true, "OptimizelyLogManager", "Error sending logs: %s", e.getLocalizedMessage());
        }
        return false;
    }
}

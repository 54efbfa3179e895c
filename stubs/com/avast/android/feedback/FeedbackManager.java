// Stand-in for the Avast feedback library's sender (not served by any registry): posts each entry, as JSON, to the
// feedback backend the setting avast.feedback.url names (the gateway stand-in in tests), on a thread of its own,
// and reports how that ended; with no backend set, the entry is not sent.
package com.avast.android.feedback;

import com.google.gson.Gson;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public enum FeedbackManager {
    INSTANCE;

    public static final String PROPERTY_URL = "avast.feedback.url";

    public enum BackendEnvironment { PRODUCTION }

    public void sendAsync(Map<String, String> entry, BackendEnvironment environment, FeedbackSendCallback callback) {
        String backend = System.getProperty(PROPERTY_URL);
        if (backend == null) {
            callback.onFailure("no feedback backend set", environment.name());
            return;
        }
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(backend + "feedback").openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(new Gson().toJson(entry).getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                if (code / 100 == 2) {
                    callback.onSuccess();
                } else {
                    callback.onFailure("HTTP " + code, environment.name());
                }
            } catch (Exception e) {
                callback.onFailure(String.valueOf(e.getMessage()), environment.name());
            }
        }).start();
    }
}

/*
 * Records internal SDK metrics and uploads them in batches. createIntent and createTimedIntent
 * wrap a metric label, and optionally a duration in ms, into an intent from
 * OptlyIoService.createStoreTsEventIntent. sendEvents reads the stored rows of
 * "optimizely_time_series_events" from the data store and sorts them into counted meters and timed
 * values. It adds device and project metadata and the user id, then POSTs one JSON body. Rows are
 * removed only after a 2xx reply, so a rejected upload leaves them for the next call.
 */
package com.optimizely.LogAndEvent;

import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.google.gson.Gson;
import com.optimizely.Build;
import com.optimizely.Core.OptimizelyUtils;
import com.optimizely.Optimizely;
import com.optimizely.OptlyIoService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptimizelyTimeSeriesEventsManager {
    @NonNull private final OptimizelyDataStore dataStore;
    @NonNull private final Optimizely optimizely;
    @NonNull private final String baseUrl;
    /**
     * One shared Gson turns custom tags and experiment data into the string fields of the
     * metadata.
     */
    @NonNull private static final Gson gson = new Gson();

    /**
     * The label, not the constant name, is what toString returns and so what gets stored, e.g.
     * LOCK_CONFLICT is stored as "ExperimentLockConflict".
     */
    public enum OptimizelyTimeSeriesMetric {
        START_FAILED("StartTimedOut"),
        NO_RUNNING_EXP("NoRunningExp"),
        START_SUCCESS("StartSuccess"),
        VISITOR_EVENT("VisitorEvent"),
        EXPERIMENT_ACTIVATED("ExperimentActivated"),
        WAIT_FOR_DATA_FILE("WaitForDataFile"),
        ERROR_OCCURRED("ErrorOccurred"),
        LOCK_CONFLICT("ExperimentLockConflict");

        @NonNull private final String label;

        OptimizelyTimeSeriesMetric(@NonNull final String metric) {
            label = metric;
        }

        @Override
        @NonNull
        public final String toString() {
            return label;
        }

    }

    // ----------------------------------------------------------------------
    // Time Series Analytics class
    // ----------------------------------------------------------------------

    public OptimizelyTimeSeriesEventsManager(@NonNull final Optimizely optimizely,
                                             @NonNull final OptimizelyDataStore dataStore) {
        this.optimizely = optimizely;
        this.dataStore = dataStore;
        // Every upload POSTs to this fixed endpoint root.
        baseUrl = "https://events.mobile.optimizely.com/";
    }

    // ----------------------------------------------------------------------
    // Creates intent to log TS event
    // ----------------------------------------------------------------------

    @Nullable
    public final Intent createIntent(@NonNull OptimizelyTimeSeriesMetric value) {
        Intent tsEventIntent;

        JSONObject json = new JSONObject();
        try {
            json.put("metric", value.toString());

            // Returns null instead of throwing when the JSON cannot be built, so callers must
            // check before dispatching.
            tsEventIntent = OptlyIoService.createStoreTsEventIntent(optimizely.context,json.toString());
        } catch (JSONException e) {
            optimizely.log(false, getClass().getSimpleName(), JSONException.class.getSimpleName(), "Error building ts event json");
            tsEventIntent = null;
        }
        return tsEventIntent;
    }

    // ----------------------------------------------------------------------
    // Creates intent to log TS timed event
    // ----------------------------------------------------------------------

    @Nullable
    public final Intent createTimedIntent(@NonNull OptimizelyTimeSeriesMetric value, long ms) {
        Intent tsEventIntent;

        JSONObject json = new JSONObject();
        try {
            json.put("metric", value.toString());
            // The presence of the "timer" key is what makes sendEvents route this entry into the
            // timers object rather than the meters array.
            json.put("timer", ms);

            tsEventIntent = OptlyIoService.createStoreTsEventIntent(optimizely.context, json.toString());
        } catch (JSONException e) {
            optimizely.log(false, getClass().getSimpleName(), JSONException.class.getSimpleName(), "Error building ts event json");
            tsEventIntent = null;
        }
        return tsEventIntent;
    }

    // ----------------------------------------------------------------------
    // Assemble JSON for TS Events
    // ----------------------------------------------------------------------

    @NonNull
    private JSONObject buildMetadata() {
        final Context context = optimizely.context;
        final JSONObject json = new JSONObject();

        try {
            json.put("android_version", OptimizelyUtils.getAndroidVersion());
            json.put("bundle_identifier", OptimizelyUtils.getBundleIdentifier(context));
            json.put("code_revision", optimizely.data.getCodeRevision());
            // custom_tags and experiments are embedded as JSON text in string values, not as
            // nested objects.
            json.put("custom_tags", gson.toJson(optimizely.data.customTags));
            json.put("device", OptimizelyUtils.getDeviceName());
            json.put("is_appstore", OptimizelyUtils.isAppStore(context));
            json.put("project_id", optimizely.getProjectId());
            json.put("sdk_version", Build.getSdkVersion());
            json.put("experiments", gson.toJson(Optimizely.getExperimentData()));
        } catch (final JSONException e) {
            // A failed put is only printed, and the object is returned with whatever fields were
            // added before the failure.
            e.printStackTrace();
        }

        return json;
    }

    // ----------------------------------------------------------------------
    // Logs analytics data collected in TS datastore to TS server
    // ----------------------------------------------------------------------
    public final boolean sendEvents() {
        // Each pair holds the row id first and the stored JSON text second.
        final List<Pair<Long, String>> tsEventList =
                dataStore.getEntries("optimizely_time_series_events");

        boolean success = true;
        try {
            // When nothing is stored, no request is made and the method returns true.
            if (tsEventList.size() > 0) {
                final JSONArray meters = new JSONArray();
                JSONObject timers = new JSONObject();
                final List<Long> idsToDelete = new ArrayList<>();
                for (Pair<Long, String> tsEvent : tsEventList) {
                    String dataToSend = tsEvent.second;
                    try {
                        JSONObject object = new JSONObject(dataToSend);
                        // Timed entries map metric to duration, so a later row with the same
                        // metric replaces an earlier one; e.g. WaitForDataFile rows of 120 and 80
                        // send only 80. Meters keep duplicates, so three StartSuccess rows send
                        // that label three times.
                        if (object.has("timer")) {
                            timers.put(object.getString("metric"),
                                    object.getLong("timer"));
                        } else {
                            meters.put(object.getString("metric"));
                        }
                    } catch (final JSONException je) {
                        optimizely.log(false, OptimizelyTimeSeriesEventsManager.class.getSimpleName(),
                                JSONArray.class.getSimpleName(),
                        "Error parsing json for ts event %s", dataToSend);
                    }
                    // Rows that fail to parse are still queued for deletion, so they are dropped
                    // along with the batch instead of being retried forever.
                    idsToDelete.add(tsEvent.first);
                }
                final JSONObject bodyJson = new JSONObject();
                final JSONObject tagsJson = new JSONObject();
                tagsJson.put("meters", meters);
                tagsJson.put("timers", timers);
                tagsJson.put("tags", buildMetadata());
                tagsJson.put("user", optimizely.getOrCreateUserId(optimizely.context));
                // Body shape:
                // {"param1":{"meters":[...],"timers":{...},"tags":{...},"user":"..."}}.
                bodyJson.put("param1", tagsJson);
                String jsonBody = bodyJson.toString();

                OkHttpClient httpClient = optimizely.httpClient;
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody);
                Request request = new Request.Builder().url(baseUrl).method("POST", body).build();

                // Execute the POST request
                Response response = httpClient.newCall(request).execute();

                // Read the response.
                int responseCode = 400;
                // Without a response the code stays at 400 and counts as a rejection; the body is
                // closed to release the connection.
                if (response!=null) {
                    responseCode = response.code();
                    response.body().close();
                }
                if (responseCode >= 200 && responseCode < 300) {
                    // Deletes only the ids read at the start, so rows stored while the upload was
                    // running are kept for the next call.
                    dataStore.removeEntries("optimizely_time_series_events", idsToDelete);
                } else {
                    // A non-2xx reply is logged but the method still returns true; only the caught
                    // exceptions set the result to false.
                    optimizely.log(true, "OptimizelyTimeSeriesEventsManager",
                            "Error sending log to server. Got status code %1$d", responseCode);
                }
            }
        } catch (final JSONException e) {
            optimizely.log(true, "OptimizelyTimeSeriesEventsManager","Error converting to JSON");
            success = false;
        } catch (final ParseException e) {
            optimizely.log(true, "OptimizelyTimeSeriesEventsManager","Error parsing server response; %1$s", e.getLocalizedMessage());
            success = false;
        } catch (IOException e) {
            optimizely.log(true, "OptimizelyTimeSeriesEventsManager","Error reading server response; %1$s", e.getLocalizedMessage());
            success = false;
        }

        // true means no exception was caught, not that the server accepted the data.
        return success;
    }
}

/*
 * Finds enabled goals for tracked interactions, turns touch and session conversions into
 * store-event intents for OptlyIoService, and uploads stored events to the project's log endpoint.
 * findGoal filters the configured goals by type and endpoint and relies on isGoalActive to require
 * an active experiment; both build methods call it or take its result and serialize an event to
 * JSON for the intent. sendEvents later reads the "optimizely_events" entries from the data store,
 * sends each one as a request whose query string comes from its JSON fields, and deletes those the
 * server accepted. The stopwatch holds the session start and split used for session events, and a
 * handler on its own thread is kept for dispatch work.
 */
package com.optimizely.LogAndEvent;

import android.content.Intent;
import android.net.ParseException;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyGoal;
import com.optimizely.LogAndEvent.Data.OptimizelyEvent;
import com.optimizely.LogAndEvent.Data.OptimizelySessionEvent;
import com.optimizely.Optimizely;
import com.optimizely.OptlyIoService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatches tracking information to Optimizely.
 */
public class OptimizelyEventsManager {
    @Nullable
    public Runnable sessionEndRunnable;

    @NonNull
    public final Optimizely optimizely;
    @NonNull
    private final OptimizelyDataStore dataStore;

    /**
     * Bound to the looper of handlerThread, so runnables posted to it run on that background
     * thread rather than on the caller's thread.
     */
    @NonNull
    public final Handler handler;
    @NonNull
    private final HandlerThread handlerThread = new HandlerThread("Events Dispatch");

    /**
     * Session timeout in milliseconds; 30000L is 30 seconds. It is public and mutable.
     */
    public long sessionTimeoutMillis = 30000L;
    /**
     * Supplies the session start timestamp and split that buildSessionIntent reports; it is built
     * from the same Optimizely client as this manager.
     */
    @NonNull
    public AndroidStopwatch stopwatch;

    public OptimizelyEventsManager(@NonNull Optimizely optimizelyClient,
                                   @NonNull OptimizelyDataStore optimizelyDataStore) {
        optimizely = optimizelyClient;
        dataStore = optimizelyDataStore;

        // The thread must be started first, because HandlerThread.getLooper returns null for a
        // thread that is not yet alive, and the Handler needs that looper.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        stopwatch = new AndroidStopwatch(optimizely);
    }

    /**
     * Get a goal enabled for this Optimizely instance with the specified event type and endpoint.
     *
     * Returns null if no matching and enabled goal exists
     */
    @Nullable
    public final OptimizelyGoal findGoal(@Nullable String endpoint, @NonNull OptimizelyEventType eventType) {
        // Goals are scanned in list order, and the first one whose type matches and whose element
        // ids fit the endpoint decides the result: if none of its experiments is active, null is
        // returned at once and later goals are not tried.
        List<OptimizelyGoal> goals = optimizely.data.getGoals();
        if (!goals.isEmpty()) {
            String eventString = eventType.toString();
            for (OptimizelyGoal optimizelygoal : goals) {
                String type = optimizelygoal.getType();
                if (eventString.equals(type)) {
                    // With a null endpoint any goal of the matching type is considered; with an
                    // endpoint, the goal must list at least one element id.
                    if (endpoint == null || !optimizelygoal.getElementIds().isEmpty()) {
                        switch (eventType) {
                            // Custom events match on the first element id only: with ids [a, b],
                            // endpoint a matches but endpoint b does not.
                            case CUSTOM_EVENT:
                                String s = optimizelygoal.getElementIds().get(0);
                                if (s.equals(endpoint)) {
                                    if (isGoalActive(optimizelygoal, endpoint))
                                        return optimizelygoal;
                                    else
                                        return null;
                                }
                                break;
                            // Taps, and views below, match when the endpoint appears anywhere in
                            // the goal's element ids.
                            case MOBILE_TAP:
                                if (optimizelygoal.getElementIds().contains(endpoint)) {
                                    if (isGoalActive(optimizelygoal, endpoint))
                                        return optimizelygoal;
                                    else
                                        return null;
                                }
                                break;
                            case MOBILE_VIEW:
                                if (optimizelygoal.getElementIds().contains(endpoint)) {
                                    if (isGoalActive(optimizelygoal, endpoint))
                                        return optimizelygoal;
                                    else
                                        return null;
                                }
                                break;
                            // Revenue and session goals do not compare the endpoint, so the first
                            // goal of that type reaching this switch decides the result.
                            case REVENUE:
                                if (isGoalActive(optimizelygoal, endpoint))
                                    return optimizelygoal;
                                else
                                    return null;
                            case MOBILE_SESSION:
                                if (isGoalActive(optimizelygoal, endpoint))
                                    return optimizelygoal;
                                else
                                    return null;
                            // After logging, the loop goes on to the next goal instead of
                            // returning.
                            default:
                                optimizely.log(true, "OptimizelyEventsManager",
                                        "Tried to retrieve goals data for invalid type %s",
                                        eventString);
                        }
                    }
                }
            }
            // if we don't find a goal, that's OK
            return null;
        } else {
            // No goals available.
            return null;
        }
    }

    /**
     * Returns whether a goal is active.
     *
     * A goal is "active" if at least one its associated experiments is active.
     */
    private boolean isGoalActive(OptimizelyGoal goal, String goalEndpoint) {
        final Map<String, OptimizelyExperiment> experiments = optimizely.data.experiments;

        // Experiment ids are checked in order; the first active one ends the search with true, and
        // each missing or inactive one before it is logged. A goal with no experiment ids is never
        // active.
        for (String experimentId : goal.getExperimentIds()) {
            OptimizelyExperiment experiment = experiments.get(experimentId);

            if (experiment != null && experiment.isActive()) {
                return true;
            }

            if (experiment == null) {
                optimizely.log(true, "OptimizelyEventsManager",
                        "Received goal with non-existent experiment id %1$s", experimentId);
            } else {
                optimizely.logInfo("OptimizelyEventsManager",
                        "Got %1$s goal for elementIdOrEvent %2$s and experiment %3$s but the experiment is not active.",
                        goal.getType(), goalEndpoint, experiment.getExperimentId());
            }
        }
        return false;
    }

    @Nullable
    public final Intent buildTouchEventIntent(OptimizelyGoal optimizelygoal) {
        // Null is returned in EDIT mode or when the goal or its id is null; otherwise the
        // conversion is logged, tracked through the events dispatcher under a "Touch Event: "
        // label, and stored as JSON in an intent for OptlyIoService.
        Intent intent = null;
        if (Optimizely.getRunningMode() != Optimizely.OptimizelyRunningMode.EDIT &&
                (optimizelygoal != null) && (optimizelygoal.getId() != null)) {

            OptimizelyEvent optimizelyevent = new OptimizelyEvent(optimizely,
                    Long.toString(optimizelygoal.getId().longValue()), optimizelygoal.getEvent());

            optimizely.logGoal("OptimizelyEventsManager", "Touch event conversion with description: %1$s", optimizelygoal.getEvent());
            optimizely.eventsDispatcher.trackEvent(String.format("Touch Event: %s", optimizelygoal.getEvent()), optimizelyevent.getIntegrationData());
            intent = OptlyIoService.createStoreEventIntent(optimizely.context, optimizelyevent.toJsonString());
        }
        return intent;
    }

    public final Intent buildSessionIntent() {
        // Sessions are only recorded in NORMAL mode; any other mode yields null.
        if (Optimizely.getRunningMode() != Optimizely.OptimizelyRunningMode.NORMAL) {
            return null;
        }
        // Records the current split on the stopwatch before it is read back, so the reported
        // session length runs up to this call.
        stopwatch.split = stopwatch.getCurrentSplit();

        Intent sessionIntent = null;

        // A null endpoint lets findGoal accept the first MOBILE_SESSION goal without comparing
        // element ids.
        OptimizelyGoal goal = findGoal(null,
                OptimizelyEventsManager.OptimizelyEventType.MOBILE_SESSION);

        if (goal != null) {
            try {
                long goalId = goal.getId();
                Optimizely stopwatchOptimizely = stopwatch.optimizely;
                String goalIdString = Long.toString(goalId);
                String sessionType = OptimizelyEventType.MOBILE_SESSION.toString();
                // session start and length are reported in seconds
                long startSeconds = stopwatch.getStartTimestamp() / 1000L;
                // Division truncates toward zero: a split of 65,999 ms gives a length of 65
                // seconds, and a split under 1,000 ms gives 0.
                long lengthSeconds = stopwatch.getSplit() / 1000L;
                OptimizelyEvent sessionEvent = new OptimizelySessionEvent(stopwatchOptimizely, goalIdString,
                        sessionType, startSeconds, lengthSeconds);
                sessionIntent = OptlyIoService.createStoreEventIntent(optimizely.context, sessionEvent.toJsonString());
            } catch (Stopwatch.InvalidSplitException e) {
                optimizely.log(true, "OptimizelyEventsManager",
                        "Stopwatch didn't have a valid session when getting snapshot");
            } catch (Stopwatch.InvalidStartTimestampException e) {
                optimizely.log(true, "OptimizelyEventsManager",
                        "Stopwatch didn't have a valid session start timestamp when getting snapshot");
            }
        }
        return sessionIntent;
    }

    /**
     * Sends any pending events to Optimizely.
     *
     * This is a relatively expensive call, for it does network I/O and database access.
     */
    public final boolean sendEvents() {
        // All stored entries are read at once; each pair holds the row id used for deletion and
        // the event JSON used to build the query.
        List<Pair<Long, String>> keyValuePairList = dataStore.getEntries("optimizely_events");
        boolean success = false;

        try {
            // With no entries, or with an empty project id below, nothing is sent and the method
            // still returns true.
            if (keyValuePairList.size() > 0) {
                String project_id = optimizely.getProjectId();
                if (!project_id.equals("")) {
                    OkHttpClient client = optimizely.httpClient;

                    List<Long> eventIdsToRemove = new ArrayList<>();
                    for (Pair<Long, String> keyValuePair : keyValuePairList) {

                        // Send each pending event.
                        Uri.Builder builder = new Uri.Builder();
                        builder.scheme("https").authority(project_id + ".log.optimizely.com").appendPath("event");
                        appendJsonQuery(keyValuePair.second, builder);
                        String url = builder.build().toString();

                        // No method is set, so OkHttp sends a GET and all event data travels in
                        // the URL.
                        Request request = new Request.Builder()
                                .url(url)
                                .build();

                        ResponseBody responseBody = null;

                        try {
                            // An IOException here leaves the loop. Events already accepted are
                            // removed before it propagates, and false is returned.
                            Response response = client.newCall(request).execute();
                            responseBody = response.body();

                            int responseCode = response.code();
                            // Only 2xx codes count as delivered; any other code leaves the entry
                            // stored for a later call, and the loop moves on to the next event.
                            if (responseCode >= 200 && responseCode < 300) {
                                // Successfully sent an event. Mark the ID for deletion.
                                eventIdsToRemove.add(keyValuePair.first);
                            } else {
                                optimizely.log(true, "OptimizelyEventsManager",
                                        "Error sending log to server. Got status code %1$d",
                                        responseCode);
                            }
                        } catch (IOException e) {
                            dataStore.removeEntries("optimizely_events", eventIdsToRemove);
                            throw e;
                        } finally {
                            // Closing in finally releases the connection for every response,
                            // including the non-2xx ones that are only logged.
                            if (responseBody != null) {
                                responseBody.close();
                            }
                        }
                    }

                    // Delete all of the successfully sent events.
                    int numRemoved = dataStore.removeEntries("optimizely_events", eventIdsToRemove);
                    // A mismatch means some delivered rows were not deleted, so they stay stored
                    // and are read again on the next call; it is only logged.
                    if (numRemoved != eventIdsToRemove.size()) {
                        optimizely.log(true, "OptimizelyEventsManager",
                                "Error clearing events that were sent to the server");
                    }
                    optimizely.logInfo("OptimizelyEventsManager", "Sent %d events.", eventIdsToRemove.size());
                }
            }
            // Reached whenever no IOException or ParseException escaped, even if some or all
            // events were rejected with non-2xx codes.
            success = true;
        } catch (IOException e) {
            optimizely.log(true, "OptimizelyEventsManager",
                    "Error receiving server response while sending event. Please check your network connection: " +
                            e.getLocalizedMessage());
        } catch (ParseException e) {
            optimizely.log(true, "OptimizelyEventsManager",
                    "Error parsing server response while sending event: " + e.getLocalizedMessage());
        }
        return success;
    }

    private void appendJsonQuery(String eventMetadata, @NonNull Uri.Builder eventsUriBuilder) {
        try {
            // The stored metadata must be a JSON object; if it does not parse, the error is logged
            // and no parameters are added, so the request goes out with the bare /event path.
            JSONObject jsonObject = new JSONObject(eventMetadata);
            // Update the timestamp to reflect the time this query was created (which is when
            // this query will be submitted)
            jsonObject.put("tsent", Long.toString(System.currentTimeMillis() / 1000));

            Iterator iterator = jsonObject.keys();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    // getString turns each value into its string form, so numbers and nested
                    // objects are sent as text; parameter order follows the JSONObject's key
                    // iteration order.
                    eventsUriBuilder.appendQueryParameter(key, jsonObject.getString(key));
                }
            }
        } catch (JSONException e) {
            optimizely.logError(false, "OptimizelyEventsManager", "JSONException", "Error building query from json %s", eventMetadata);
        }
    }

    /**
     * Possible event types for mobile.
     */
    public enum OptimizelyEventType {
        /**
         * Each label equals its constant's name, and findGoal compares this label with a goal's
         * type string.
         */
        CUSTOM_EVENT("CUSTOM_EVENT"),
        MOBILE_TAP("MOBILE_TAP"),
        MOBILE_VIEW("MOBILE_VIEW"),
        REVENUE("REVENUE"),
        MOBILE_SESSION("MOBILE_SESSION");

        private final String label;

        OptimizelyEventType(@NonNull String label) {
            this.label = label;
        }
        @NonNull
        @Override
        public final String toString() {
            // Returns the label rather than relying on the enum's default name, so goal matching
            // goes through the explicit string.
            return label;
        }
    }
}

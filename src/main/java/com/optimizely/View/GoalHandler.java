/*
 * Reports goal hits from views, both view events and taps, to the live editor in edit mode and as
 * stored conversion events otherwise. trackViewEvent handles view goals directly.
 * attachTouchHandler wraps a view's existing touch listener, found by reflection in
 * findTouchListener, with a handler that reports a tap on each ACTION_DOWN. Edit-mode reports are
 * built as nested maps in sendGoalToEditor. Normal-mode reports look up the matching goal and
 * start a service with an event intent, also starting Optimizely's services when the connectivity
 * receiver is disabled.
 */
package com.optimizely.View;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;

import com.optimizely.Core.OptimizelyUtils;
import com.optimizely.EditorModule;
import com.optimizely.JSON.OptimizelyGoal;
import com.optimizely.LogAndEvent.Data.OptimizelyEvent;
import com.optimizely.LogAndEvent.OptimizelyEventsManager;
import com.optimizely.Optimizely;
import com.optimizely.OptimizelyViewModule;
import com.optimizely.OptlyIoService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoalHandler {
    @NonNull
    private final Optimizely optimizely;
    @NonNull
    private final OptimizelyViewModule viewModule;
    @Nullable
    private final EditorModule editorModule;
    /**
     * Reflection handles shared by all instances and cached after the first successful lookup in
     * findTouchListener.
     */
    private static Field listenerInfoField;
    private static Field onTouchListenerField;


    public enum Goal {
        /**
         * Each value string is what the editor receives as the event type.
         */
        MOBILE_TAP("tap"), MOBILE_VIEW("view"), CUSTOM_EVENT("custom");

        @NonNull
        public final String value;

        Goal(@NonNull String value) {
            this.value = value;
        }
    }

    public GoalHandler(@NonNull Optimizely optimizely, @NonNull OptimizelyViewModule viewModule, @Nullable EditorModule editorModule) {
        this.optimizely = optimizely;
        this.viewModule = viewModule;
        this.editorModule = editorModule;
    }

    public final void trackViewEvent(@NonNull String viewString) {
        // In edit mode the view is only reported to the editor, under a goal id derived from the
        // view string; no conversion is recorded.
        if (optimizely.isEditMode()) {
            this.sendGoalToEditor(Goal.MOBILE_VIEW, OptimizelyUtils.toGoalId(viewString));
        } else {
            OptimizelyEventsManager eventsManager = this.optimizely.eventsManager;
            Intent callIntent = null;
            OptimizelyGoal goal;
            // A conversion is recorded only when a view goal matches the string and has an id;
            // otherwise callIntent stays null and nothing is sent.
            if (Optimizely.getRunningMode() != Optimizely.OptimizelyRunningMode.EDIT &&
                    (goal = eventsManager.findGoal(viewString, OptimizelyEventsManager.OptimizelyEventType.MOBILE_VIEW)) != null &&
                    goal.getId() != null) {
                // The goal id becomes the event's string id, and the goal's event description is
                // attached.
                OptimizelyEvent event = new OptimizelyEvent(eventsManager.optimizely,
                        Long.toString(goal.getId()), goal.getEvent());
                eventsManager.optimizely.logGoal(OptimizelyEventsManager.class.getSimpleName(),
                        "View event conversion with description: %1$s", goal.getEvent());
                eventsManager.optimizely.eventsDispatcher.trackEvent(String.format("View Event: %s",
                        goal.getEvent()), event.getIntegrationData());
                // The event is serialized to JSON and handed to the storage service through this
                // intent.
                callIntent = OptlyIoService.createStoreEventIntent(eventsManager.optimizely.context, event.toJsonString());
            }
            if (callIntent != null) {
                this.optimizely.context.startService(callIntent);
            }
            // Services are started directly only when an event was queued and the connectivity
            // receiver is disabled.
            if (callIntent != null && !OptimizelyUtils.isConnectivityReceiverEnabled(this.optimizely.context)) {
                Optimizely.startServices();
            }
        }
    }

    public final void attachTouchHandler(@NonNull View view, @NonNull String id) {
        // The handler type follows the mode at attach time, and a listener already of the matching
        // type is left alone, so attaching twice does not double-wrap.
        if (optimizely.isEditMode()) {
            View.OnTouchListener listener = findTouchListener(view, this.optimizely);
            if (!(listener instanceof EditModeTouchHandler)) {
                view.setOnTouchListener(new EditModeTouchHandler(listener, id));
            }
        } else {
            View.OnTouchListener listener = findTouchListener(view, this.optimizely);
            if (!(listener instanceof NormalModeTouchHandler)) {
                view.setOnTouchListener(new NormalModeTouchHandler(listener, id));
            }
        }
    }

    // View has no public getter for its touch listener, so it is read via reflection.
    @Nullable
    public static View.OnTouchListener findTouchListener(@NonNull View view, @NonNull Optimizely optimizely) {
        // The lookup runs until it succeeds once; a failure returns null and is retried on the
        // next call.
        if (onTouchListenerField == null) {
            try {
                listenerInfoField = View.class.getDeclaredField("mListenerInfo");
                listenerInfoField.setAccessible(true);
                onTouchListenerField = listenerInfoField.getType().getDeclaredField("mOnTouchListener");
                onTouchListenerField.setAccessible(true);
            } catch (Exception e) {
                optimizely.log(true, "OptimizelyGoalHandler", "Failure in finding on touch listener for view {%s} ", view);
                return null;
            }
        }
        try {
            Object listenerInfo = listenerInfoField.get(view);
            // A view that never had any listener set has no listener info, so there is no touch
            // listener to find.
            if (listenerInfo == null) {
                return null;
            }
            return (View.OnTouchListener) onTouchListenerField.get(listenerInfo);
        } catch (Exception e) {
            optimizely.log(true, "OptimizelyGoalHandler", "Failure in finding on touch listener for view {%s} ", view);
        }
        return null;
    }

    public final void sendGoalToEditor(@NonNull Goal type, String id) {
        // Dropped silently when Optimizely has not started or no editor module was given.
        if (this.optimizely.isStarted() && this.editorModule != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("action", "event");
            Map<String, String> details = new HashMap<>();
            details.put("type", type.value);
            details.put("optimizelyId", id);
            map.put("details", details);
            List<Object> additionalInfo = new ArrayList<>();
            additionalInfo.add(id);
            map.put("additionalInfo", additionalInfo);
            // Example: a tap on id btn sends {action: event, details: {type: tap, optimizelyId:
            // btn}, additionalInfo: [btn]}.
            this.editorModule.sendMap(map);
        }
    }

    class EditModeTouchHandler implements View.OnTouchListener {
        private final View.OnTouchListener wrappedListener;
        @NonNull
        private final String goalId;
        /**
         * Hash of the event being handled, reset to 0 afterward; a call with the same event hash
         * in between returns false without forwarding.
         */
        private int lastEventHash;

        EditModeTouchHandler(@Nullable View.OnTouchListener listener, @NonNull String id) {
            this.wrappedListener = listener;
            this.goalId = id;
        }

        @Override
        public boolean onTouch(View v, @NonNull MotionEvent event) {
            if (event.hashCode() != this.lastEventHash) {
                this.lastEventHash = event.hashCode();
                boolean handled = false;
                try {
                    if (this.wrappedListener != null) {
                        handled = this.wrappedListener.onTouch(v, event);
                    }
                } finally {
                    // Reported in finally and only on ACTION_DOWN, so each press counts once
                    // whatever the wrapped listener does, even if it throws.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        sendGoalToEditor(Goal.MOBILE_TAP, this.goalId);
                    }
                }
                this.lastEventHash = 0;
                return handled;
            }
            return false;
        }
    }

    public class NormalModeTouchHandler implements View.OnTouchListener {
        private final View.OnTouchListener wrappedListener;
        private final String goalId;
        private int lastEventHash;

        NormalModeTouchHandler(@Nullable View.OnTouchListener listener, @NonNull String id) {
            this.wrappedListener = listener;
            this.goalId = id;
        }

        @Override
        public boolean onTouch(View v, @NonNull MotionEvent event) {
            if (event.hashCode() != this.lastEventHash) {
                this.lastEventHash = event.hashCode();
                boolean handled = false;
                try {
                    if (this.wrappedListener != null) {
                        handled = this.wrappedListener.onTouch(v, event);
                    }
                } finally {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        OptimizelyEventsManager eventsManager = optimizely.eventsManager;
                        // buildTouchEventIntent receives the tap goal matching this id; a null
                        // intent means nothing is stored or started.
                        Intent callIntent = eventsManager.buildTouchEventIntent(eventsManager.findGoal(
                                goalId, OptimizelyEventsManager.OptimizelyEventType.MOBILE_TAP));
                        if (callIntent != null) {
                            optimizely.context.startService(callIntent);
                        }
                        if (callIntent != null && !OptimizelyUtils.isConnectivityReceiverEnabled(optimizely.context)) {
                            Optimizely.startServices();
                        }
                    }
                }
                this.lastEventHash = 0;
                return handled;
            }
            return false;
        }
    }
}

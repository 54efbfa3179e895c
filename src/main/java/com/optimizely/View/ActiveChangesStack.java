/*
 * Holds per-module state for visual changes: a two-level map of change histories, fixed limits,
 * and change records stamped with a global creation sequence and time.
 */
package com.optimizely.View;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.OptimizelyViewModule;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class ActiveChangesStack {
    @NonNull
    public final OptimizelyViewModule module;
    @NonNull
    public final Map<String, Map<String, HistoryDequeue>> histories;
    public final long maxAgeMillis;
    public final int historyLimit;

    private static int changeCounter = 0;

    private ActiveChangesStack(OptimizelyViewModule module, byte none) {
        this.histories = new HashMap<>();
        // Both limits are fixed here: two entries and 200 milliseconds.
        this.historyLimit = 2;
        this.maxAgeMillis = 200;

        this.module = module;
    }

    public ActiveChangesStack(@NonNull OptimizelyViewModule module) {
        this(module, (byte) 0);
    }

    public static class OptimizelyVisualChange {
        public final String key;
        public final String value;
        public Object data;
        public final int sequence;
        public long timestamp;

        public OptimizelyVisualChange(String key, String value, @Nullable Object data) {
            this.key = key;
            this.value = value;
            this.data = data;
            // The static counter is shared by all changes, so sequence numbers rise in creation
            // order across every stack.
            this.sequence = changeCounter++;
            this.timestamp = System.currentTimeMillis();
        }
    }

    public static class HistoryDequeue extends LinkedList<OptimizelyVisualChange> {
        private final OptimizelyVisualChange change;

        public HistoryDequeue(OptimizelyVisualChange change) {
            super();
            // The given change is kept in a field and is not added to the list, which starts
            // empty.
            this.change = change;
        }
    }
}

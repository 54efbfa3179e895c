/*
 * Runnable that logs a session-ended message and then passes each intent in the given array, in
 * order, to startService on the Optimizely client's Android context.
 */
package com.optimizely.LogAndEvent;

import android.content.Intent;

public class OptimizelyEventsManager$1 implements Runnable {

    final OptimizelyEventsManager manager;
    final Intent[] intents;

    public OptimizelyEventsManager$1(OptimizelyEventsManager eventsManager, Intent[] intents) {
        this.manager = eventsManager;
        this.intents = intents;
    }

    @Override
    public void run() {
        manager.optimizely.logInfo("OptimizelyEventsManager", "Session ended event");
        for (Intent intent : intents) {
            manager.optimizely.context.startService(intent);
        }
    }
}

/*
 * Passes child-fetch broadcasts on to one ChildStateDisplayer. The constructor builds a filter for
 * four actions, register and unregister attach it to a Context, and onReceive picks the displayer
 * callback by action. Call register before expecting callbacks; unregister is harmless without it.
 */
package com.fenlazo.finder.cni;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;

/**
 * Activity implementations of CNI should encapsulate this receiver to display the status of child
 * fetching (for itself).
 */
public class FetchChildReceiver extends BroadcastReceiver {

    private IntentFilter intentFilter;
    private ChildStateDisplayer displayer;
    /**
     * Tracks whether register has been called, so unregister only calls unregisterReceiver for a
     * receiver this object registered.
     */
    private boolean registered = false;

    public FetchChildReceiver(ChildStateDisplayer displayer) {
        this.displayer = displayer;
        intentFilter = new IntentFilter();
        // Add the main actions for now.
        intentFilter.addAction("com.fenlazo.fcs.ACTION_ALL_CHILDREN_ASSETS_FETCHED_OK");
        intentFilter.addAction("com.fenlazo.fcs.CHILD_FETCHED");
        intentFilter.addAction("com.fenlazo.fcs.ERROR_INVALID_TOKEN");
        intentFilter.addAction("com.fenlazo.fcs.ACTION_ALL_CHILDREN_ASSETS_FETCHED_ERROR");
    }

    /**
     * Register receiver.
     */
    public final void register(Context context) {
        // The flag is set before registerReceiver. The permission read from Conf means only
        // senders holding it can reach this receiver.
        registered = true;
        context.registerReceiver(this, intentFilter,
                Conf.get("BROADCAST_PERMISSION"), null);
    }

    /**
     * Unregister broadcast receiver that was registered earlier.
     */
    public final void unregister(Context context) {
        // With the flag unset, unregister skips unregisterReceiver, so a second unregister or one
        // without register makes no call.
        if (registered) {
            context.unregisterReceiver(this);
        }
        registered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Log.d("FetchChildReceiver: no intent");
            return;
        }
        String action = intent.getAction();
        // Both the OK and the ERROR results end in onFetchAllDone, so the displayer is not told
        // which one came.
        if ("com.fenlazo.fcs.ACTION_ALL_CHILDREN_ASSETS_FETCHED_OK".equals(action)
                || "com.fenlazo.fcs.ACTION_ALL_CHILDREN_ASSETS_FETCHED_ERROR".equals(action)) {
            displayer.onFetchAllDone();

        } else if ("com.fenlazo.fcs.CHILD_FETCHED".equals(action)) {
            long fetchedChildId = IntentFactory.getAssetId(intent);
            // An asset id of -1 is dropped, and the displayer gets no onChildFetched call for that
            // broadcast.
            if (fetchedChildId != -1L) {
                displayer.onChildFetched(fetchedChildId);
            }

        } else if ("com.fenlazo.fcs.ERROR_INVALID_TOKEN".equals(action))  {
            displayer.invalidToken();
        } else {
            Log.d("Received unexpected intent action: " + action);
        }
    }
}

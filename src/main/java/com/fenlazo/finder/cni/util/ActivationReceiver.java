/*
 * Handles three broadcast actions for one child asset, identified by the intent's asset id. Two
 * actions move the stored child profile into the activated or the activation-timeout state and
 * update ActivatingIntentService's activating timestamp and pending-timeout records for that id.
 * The third forwards a timeout check to ActivatingIntentService as wakeful work. After either
 * state change, the next timeout check is rescheduled so that it sees the updated records.
 */
package com.fenlazo.finder.cni.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.ChildState;
import com.fenlazo.finder.cni.push.ActivatingIntentService;

public class ActivationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ChildProfile profile;
        String action = intent.getAction();
        Intent serviceIntent;
        long id;
        long adminId;

        if (action != null) {
            // The asset id is read once for all three actions, and -1 is treated as meaning no
            // asset id.
            id = IntentFactory.getAssetId(intent);
            switch (action) {
                case "com.fenlazo.finder.cni.action.CHANGE_TO_ACTIVATED_STATE":
                    profile = ChildStateController.getChildProfile(context, id);
                    // The broadcast is ignored unless the id is valid and a stored profile exists
                    // for it.
                    if (id != -1 && profile != null) {
                        ChildStateController.setChildState(profile, ChildState.STATE_ACTIVATED);
                        ActivatingIntentService.removeActivatingTimestamp(id);
                        ActivatingIntentService.removePendingTimeout(id);
                        ActivatingIntentService.scheduleNextTimeoutCheck(context);
                    }
                    break;
                case "com.fenlazo.finder.cni.action.CHANGE_TO_TIMEOUT_STATE":
                    profile = ChildStateController.getChildProfile(context, id);
                    if (id != -1 && profile != null) {
                        ChildStateController.setChildState(profile, ChildState.STATE_ACTIVATING_TIMEOUT);
                        ActivatingIntentService.removeActivatingTimestamp(id);
                        // Unlike the activated case, the id is added to the pending-timeout set
                        // instead of being removed from it.
                        ActivatingIntentService.addPendingTimeout(id);
                        ActivatingIntentService.scheduleNextTimeoutCheck(context);
                    }
                    break;
                case "com.fenlazo.finder.cni.action.TIMEOUT_CHECK":
                    serviceIntent = IntentFactory.intentForClass(context, ActivatingIntentService.class, id);
                    adminId = intent.getLongExtra("adminId", -1);
                    // The service intent carries both ids, and no work is started if either extra
                    // is missing (-1).
                    if (id != -1 && adminId != -1) {
                        serviceIntent.putExtra("adminId", adminId);
                        ActivatingIntentService.sendWakefulWork(context, serviceIntent);
                    }
                    break;
            }
        }
    }

}

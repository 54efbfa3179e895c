/*
 * Starts and stops push registration and keeps the server in step with the device's push id.
 * Registration and unregistration are handed to GcmRegistrationIntentService, and only when the
 * _PLAY_SERVICES_INSTALLED_KEY flag is set. storePushId saves the id locally first, then reports
 * it with the device id on a new background thread. When that report gets no response or
 * ERROR_RETRY, the local id is dropped so the next startPushRegistration registers again.
 * cancelSignupTimeoutNotifications separately clears signup-timeout notifications and their stored
 * PushInfos.
 */
package com.fenlazo.finder.cni.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenlazo.finder.android.common.model.FinderApiResponse;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.util.android.DeviceUtils;
import com.fenlazo.util.debug.Log;

import java.util.Map;

/**
 * Manager for handling push registration for this user/device
 */
public class PushManager {

    public static void startPushRegistration(Context context) {
        DataStore dataStore = CNIApplication.getDataStore();

        boolean playServicesInstalled = dataStore
                .getMiscBoolean("_PLAY_SERVICES_INSTALLED_KEY", false);

        // A stored push id means registration already happened, so nothing is started; clearing
        // the id is what allows a retry.
        if (playServicesInstalled && dataStore.getPushId() == null) {
            // The IntentService will handle everything from here.
            Intent intent = new Intent(context, GcmRegistrationIntentService.class);
            intent.setAction(
                    "com.fenlazo.gms.action.register");
            context.startService(intent);
        }
    }

    public static void stopPushRegistration(Context context) {
        Log.i("Unregistering for push services");

        DataStore dataStore = CNIApplication.getDataStore();
        boolean playServicesInstalled = dataStore
                .getMiscBoolean("_PLAY_SERVICES_INSTALLED_KEY", false);

        // Unlike registration, this does not check for an existing push id.
        if (playServicesInstalled) {
            // The IntentService will handle everything from here.
            Intent intent = new Intent(context, GcmRegistrationIntentService.class);
            intent.setAction(
                    "com.fenlazo.gms.action.unregister");
            context.startService(intent);
        }
    }

    /**
     * A null pushId clears the stored id and also sends null to the server. The local write
     * happens on the caller's thread before the network send, so it is visible at once.
     */
    static void storePushId(Context context, String pushId) {
        String deviceId = DeviceUtils.getDeviceId(context);
        CNIApplication.getDataStore().setPushId(pushId);
        new Thread(new PushIdSender(pushId, deviceId)).start();
    }

    /**
     * Clears the stored push ID (and sends the cleared ID to the server), used when
     * the push registration failed or is not wanted.
     */
    static void clearPushId(Context context) {
        storePushId(context, null);
    }

    /**
     * Keeps the exact id it sent, so a failed send clears the store only if no newer id has
     * replaced it in the meantime.
     */
    private static class PushIdSender implements Runnable {
        private String pushId;
        private String deviceId;

        public PushIdSender(String pushId, String deviceId) {
            this.pushId = pushId;
            this.deviceId = deviceId;
        }

        @Override
        public void run() {
            com.fenlazo.finder.android.common.FinderConnection connection = FinderApi.getConnection();
            FinderApiResponse response = connection.sendPushId(pushId, deviceId);
            // A null response is treated like ERROR_RETRY. ERROR_NO_RETRY and any other response
            // keep the id, so registration is not repeated for them.
            if (response != null) {
                switch(response) {
                    case OK:
                        return;
                    case ERROR_RETRY:
                        forgetPushId();
                        return;
                    case ERROR_NO_RETRY:
                    default:
                        return;
                }
            }
            forgetPushId();
        }

        /**
         * Drops the locally stored id when the server did not get it, so that
         * startPushRegistration runs again.
         */
        private void forgetPushId() {
            DataStore dataStore = CNIApplication.getDataStore();
            // Comparing with the current stored id avoids wiping an id stored by a later
            // registration; when null was sent there is nothing to forget.
            if (pushId != null && pushId.equals(dataStore.getPushId())) {
                dataStore.setPushId(null);
            }
        }
    }

    /**
     * Cancels all of the signup timeout-based notifications and removes them from the
     * stored push infos.
     */
    public static void cancelSignupTimeoutNotifications(Context context) {
        DataStore dataStore = CNIApplication.getDataStore();
        NotificationManager nm =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        for (Map.Entry<Integer, PushInfo> notifications : dataStore.getAllPushInfos().entrySet()) {
            int notificationId = notifications.getKey();
            PushInfo pushInfo = notifications.getValue();

            // Both the visible notification and its stored record are removed, so
            // showAllNotifications will not bring it back.
            if (pushInfo.type == PushInfo.TYPE_SIGNUP_TIMEOUT) {
                nm.cancel(notificationId);
                dataStore.removePushInfo(notificationId);
            }
        }
    }
}

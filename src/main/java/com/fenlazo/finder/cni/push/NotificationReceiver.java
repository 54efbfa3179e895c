package com.fenlazo.finder.cni.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.util.debug.Log;

/**
 * Receives notification deleted events from the Android system and removes
 * the stored push info of the deleted notification.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.fenlazo.finder.cni.push.action.DELETED".equals(action)) {
            // -1 means no usable id was found.
            int notificationId = getNotificationIdFromIntent(intent);
            if (notificationId != -1) {
                CNIApplication.getDataStore().removePushInfo(notificationId);
            } else {
                Log.d("Notification id not found in intent, ignoring");
            }
        } else {
            Log.d("Unexpected notification receiver action: " + action);
        }
    }

    // The notification id is carried as the path of a "notificationId" scheme uri
    public static int getNotificationIdFromIntent(Intent intent) {
        Uri data = intent.getData();
        String scheme = data.getScheme();
        String valueStr = data.getPath();
        if ("notificationId".equals(scheme)) {
            try {
                // For example, path "/42" gives 42.
                if (valueStr.startsWith("/")) {
                    valueStr = valueStr.substring(1);
                }
                return Integer.parseInt(valueStr);
            } catch (NumberFormatException ex) {
                // A non-numeric path, or one outside the int range, gives -1.
                return -1;
            }
        } else {
            return -1;
        }
    }

}

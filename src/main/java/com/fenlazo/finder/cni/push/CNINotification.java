package com.fenlazo.finder.cni.push;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.fenlazo.finder.cni.Navigator;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.model.PushNotification;
import com.fenlazo.finder.cni.util.JsonUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Util class for on-device push notifications
 */
public class CNINotification {

    /**
     * Static helpers only; no instances.
     */
    private CNINotification() {
    }

    /**
     * Returns a list of pending notifications that have not been cleared
     * @return the pending notification list
     */
    public static List<PushNotification> getPendingNotifications() {
        String jsonPendingNotifications = CNIApplication.getDataStore().getMiscValue("_PUSH_NOTIFICATIONS_PENDING_LIST_KEY");
        return JsonUtil.jsonToPushNotificationList(jsonPendingNotifications);
    }

    /**
     * Clears all pending PushNotifications
     */
    public static void clearPendingNotifications() {
        CNIApplication.getDataStore().setPendingPushNotifications((List<PushNotification>)null);
    }

    /**
     * Gets the common notification type from the specified list, or the generic {@link NotificationType#CNI} type if there is no single type
     * @param pendingNotifications the pending notifications list
     * @return the type
     */
    @NotificationType
    public static int getCommonType(List<PushNotification> pendingNotifications) {
        // get(0) throws on an empty list, so callers must pass at least one notification.
        int commonType = pendingNotifications.get(0).getType();

        for(PushNotification pendingNotification : pendingNotifications) {
            // Once the type is generic, the loop stops. For example, types 101, 101, 102 give 100,
            // and a leading 100 returns at once.
            if(commonType == NotificationType.CNI) {
                // already determined that no single type exists, return generic type
                commonType = NotificationType.CNI;
                break;
            } else if(commonType != pendingNotification.getType()) {
                commonType = NotificationType.CNI;
                continue;
            }
        }

        return commonType;
    }

    /**
     * Loops through notifications to determine which one has the highest priority
     * @param notifications the notifications
     * @return the priority, see {@link NotificationCompat} for definitions of the priorities.  Returns
     * {@link NotificationType#CNI_PRIORITY_DEFAULT} if the list is empty
     */
    public static int getHighestPriority(List<PushNotification> notifications) {
        // The search starts at -2, the lowest priority. For example, night hours (0) plus
        // watchlist (1) gives 1.
        int highestPriority = NotificationType.CNI_PRIORITY_DEFAULT;
        for(PushNotification notification : notifications) {
            int priority = getPriorityForType(notification.getType());
            if(priority > highestPriority) {
                // we have a new highest priority
                highestPriority = priority;
                // Nothing can rank above the maximum, so the scan stops early.
                if(priority == NotificationType.CNI_PRIORITY_MAX) {
                    // bail immediately since we have max priority
                    break;
                }
            }
        }

        return highestPriority;
    }

    /**
     * Gets the notification priority for the specified type
     * @param type the notification type
     * @return the priority of your notification
     */
    public static int getPriorityForType(@NotificationType int type) {
        switch(type) {
            case NotificationType.CNI:
            case NotificationType.CNI_WATCHLIST:
                return NotificationCompat.PRIORITY_HIGH;
            case NotificationType.CNI_NIGHT_HOURS:
                return NotificationCompat.PRIORITY_DEFAULT;
            default:
                // Unknown types get high priority.
                return NotificationCompat.PRIORITY_HIGH;
        }
    }

    /**
     * Returns the default sound uri for a notification
     * @return the Uri for the sound file.
     */
    public static Uri getDefaultSoundUri() {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    /**
     * Return the largeIcon resources for the specified type
     * @param type the notification type
     * @return the icon, or -1 to not set an icon
     */
    public static int getIconResForType(int type) {
        switch (type) {
            case NotificationType.CNI_WATCHLIST:
                return R.drawable.ic_notification_watchlist;
            case NotificationType.CNI_NIGHT_HOURS:
                return R.drawable.ic_notification_night_hours;
            case NotificationType.CNI:
            default:
                // -1 means no large icon; withType checks for it.
                return -1;
        }
    }

    /**
     * Creates the notification intent for when a user selects the notification
     * @param context the context for launching the activity
     * @return the content intent for the notification.
     */
    public static PendingIntent createContentIntent(Context context) {
        // Request code 0 with FLAG_ONE_SHOT: the content intent can be sent only once.
        return PendingIntent.getActivity(context, 0, Navigator.createNavigatorIntent(context, "ACTION_MAIN_PUSH"), PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Pairs the stored PushNotification with its NotificationCompat builder. Callers fill both
     * fields directly.
     */
    public static class Builder {
        PushNotification notification;
        NotificationCompat.Builder compatBuilder;

        Context context;

        public Builder(Context context) {
            this.context = context;
            this.notification = new PushNotification();
            this.compatBuilder = new NotificationCompat.Builder(context);
        }

        /**
         * This can be called again to change the type. The priority is always reset, but the large
         * icon is replaced only when the new type has one.
         */
        public final Builder withType(@NotificationType int type) {
            notification.setType(type);
            compatBuilder.setPriority(CNINotification.getPriorityForType(type));
            compatBuilder.setSmallIcon(R.drawable.ic_notification_app_small);
            int largeIconRes = CNINotification.getIconResForType(type);
            if(largeIconRes != -1) {
                Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), largeIconRes);
                compatBuilder.setLargeIcon(largeIcon);
            }
            return this;
        }
    }

    /**
     * The GCM Notification type
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotificationType {
        int CNI = 100;
        int CNI_NIGHT_HOURS = 102;
        int CNI_WATCHLIST = 101;

        /**
         * Bounds of the notification priority range
         */
        int CNI_PRIORITY_DEFAULT = -2;
        int CNI_PRIORITY_MAX = 2;
    }

}

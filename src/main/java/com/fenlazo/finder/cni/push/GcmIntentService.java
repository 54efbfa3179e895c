/*
 * Turns each incoming GCM message whose notification bundle has a title and a body into a device
 * notification. It fills a CNINotification.Builder and appends the message to the stored pending
 * list. When more than one message is pending, it rewrites the notification as an inbox summary of
 * the newest messages. Every message is posted under the same id, so the newest notification
 * replaces the one shown before.
 */
package com.fenlazo.finder.cni.push;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.model.PushNotification;

import java.util.List;

/**
 * Receive and process GCM messages
 */
public class GcmIntentService extends GcmListenerService {

    /**
     * Called when message is received.
     *
     * @param payload data bundle containing message data as key/value pairs.
     */
    @Override
    public final void a(Bundle payload) {
        Bundle data = payload.getBundle("notification");
        if(data != null) {
            // Every message is shown as the generic CNI type, so withType sets high priority and
            // no large icon.
            int type = CNINotification.NotificationType.CNI;
            // the type sent in the message is read but ignored
            data.getString("type");
            String title = data.getString("title");
            String message = data.getString("body");

            // A message that lacks either a title or a body is dropped without any notification.
            if(title != null && message != null) {
                CNINotification.Builder builder = new CNINotification.Builder(this)
                        .withType(type);

                builder.notification.setTitle(title);
                builder.compatBuilder.setContentTitle(title);

                builder.notification.setMessage(message);
                builder.compatBuilder.setContentText(message);

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                builder.compatBuilder
                        .setContentIntent(CNINotification.createContentIntent(builder.context))
                        .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                        .setAutoCancel(true)
                        .setSound(CNINotification.getDefaultSoundUri());

                List<PushNotification> pendingNotifications = CNINotification.getPendingNotifications();
                // If no pending list is returned, the notification is posted alone without being
                // stored.
                if(pendingNotifications != null) {
                    pendingNotifications.add(builder.notification);
                    CNIApplication.getDataStore().setPendingPushNotifications(pendingNotifications);

                    // multiple notifications, combine
                    if(pendingNotifications.size() > 1) {
                        int numberOfMessages = pendingNotifications.size();
                        // The title is built from the pending count, for example 3 when three
                        // notifications are stored including this one.
                        String contentTitle = builder.context.getString(R.string.notifications_summarized_content_title, String.valueOf(numberOfMessages));

                        builder.compatBuilder
                                .setContentTitle(contentTitle)
                                .setContentText(builder.notification.getMessage())
                                .setPriority(CNINotification.getHighestPriority(pendingNotifications));

                        @CNINotification.NotificationType
                        int commonType = CNINotification.getCommonType(pendingNotifications);
                        // withType reapplies the small icon, priority and large icon of the common
                        // type, which is CNI unless every pending notification shares one type.
                        builder.withType(commonType);

                        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                        inboxStyle.setBigContentTitle(contentTitle);

                        // At most five lines are shown. With 8 pending, numLines is 5, the summary
                        // counts the 3 left out, and the loop runs i from 7 down to 3, newest
                        // first.
                        int numLines = pendingNotifications.size() < 6 ? pendingNotifications.size() : 5;

                        if(numLines < pendingNotifications.size()) {
                            inboxStyle.setSummaryText(builder.context.getString(R.string.notifications_summarized_content_summary, numberOfMessages-5));
                        }

                        for(int i = numberOfMessages - 1; i > numberOfMessages - numLines - 1; i--) {
                            PushNotification msgText = pendingNotifications.get(i);
                            String notificationMsg = msgText.getMessage();
                            // Null or empty messages add no line, so fewer than numLines lines may
                            // appear.
                            if(notificationMsg != null && !notificationMsg.isEmpty()) {
                                inboxStyle.addLine(notificationMsg);
                            }
                        }

                        builder.compatBuilder.setStyle(inboxStyle);
                    }
                }

                // send generic notification
                notificationManager.notify(1, builder.compatBuilder.build());
            }
        }
    }

}

/*
 * Builds and posts a notification for an Apptentive push from the push's data map, on the messages
 * channel. The tap intent launches the app's task when one can be built. All of these
 * notifications share one id, so a new one replaces the one shown.
 */
package com.fenlazo.locator.presentation.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.ring.common.extensions.ContextExt;

import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

/**
 * Notification for an Apptentive message-centre push: its title and body come from the push data.
 */
public class ApptentivePopupNotification extends PopupNotification {
    /**
     * Also serves as the request code of the tap PendingIntent, which FLAG_UPDATE_CURRENT then
     * refreshes instead of duplicating.
     */
    public static final int NOTIFICATION_ID = 0x41505054;
    public static final String KEY_TITLE = "title";
    public static final String KEY_BODY = "body";

    public final NotificationChannels notificationChannels;

    @Inject
    public ApptentivePopupNotification(Context context, ResourceProvider resourceProvider, NotificationManager notificationManager,
                                       NotificationChannels notificationChannels) {
        super(context, resourceProvider, notificationManager);
        this.notificationChannels = notificationChannels;
    }

    /** Shows the message; a tap opens the app, where the message centre shows it. */
    public void show(Map<String, String> data) {
        // A missing title or body key yields null from the map, and that null is passed on.
        NotificationCompat.Builder builder = buildNotification(data.get(KEY_TITLE), data.get(KEY_BODY), Priority.NORMAL);
        Intent launcher = ContextExt.newTaskLauncherIntent(getContext());
        // When no launcher intent can be built, the notification is still posted, only without a
        // content intent.
        if (launcher != null) {
            builder.setContentIntent(PendingIntent.getActivity(getContext(), NOTIFICATION_ID, launcher,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // Dated at posting time, since the push data carries no time.
        showNotification(NOTIFICATION_ID, builder.build(), new Date());
    }

    @Override
    public String getNotificationChannelId() {
        return notificationChannels.getMessagesChannelId();
    }
}

/*
 * A PopupNotification that only informs the user, posted on the messages channel together with the
 * message and malicious-site notifications.
 */
package com.fenlazo.locator.presentation.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.fenlazo.locator.dagger.ResourceProvider;

import javax.inject.Inject;

/**
 * Notification that only informs and opens nothing particular.
 */
public class NoActionPopupNotification extends PopupNotification {
    public final NotificationChannels notificationChannels;

    @Inject
    public NoActionPopupNotification(Context context, ResourceProvider resourceProvider, NotificationManager notificationManager, NotificationChannels notificationChannels) {
        // The constructor order already matches the superclass (context, resources, manager), so
        // no swap is needed here.
        super(context, resourceProvider, notificationManager);
        this.notificationChannels = notificationChannels;
    }

    @Override
    public String getNotificationChannelId() {
        return notificationChannels.getMessagesChannelId();
    }
}

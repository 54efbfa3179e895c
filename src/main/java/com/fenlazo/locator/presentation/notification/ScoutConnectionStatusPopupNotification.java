/*
 * Scout connection-status popup that passes the context, resources and notification manager to
 * PopupNotification and routes anything it posts to the device-status channel from
 * NotificationChannels.
 */
package com.fenlazo.locator.presentation.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.fenlazo.locator.dagger.ResourceProvider;

import javax.inject.Inject;

/**
 * Notification that the home-network scout connected or disconnected.
 */
public class ScoutConnectionStatusPopupNotification extends PopupNotification {
    public final NotificationChannels notificationChannels;

    @Inject
    public ScoutConnectionStatusPopupNotification(Context context, ResourceProvider resourceProvider, NotificationManager notificationManager, NotificationChannels notificationChannels) {
        super(context, resourceProvider, notificationManager);
        this.notificationChannels = notificationChannels;
    }

    @Override
    public String getNotificationChannelId() {
        // Uses the device-status channel, separate from the location channel that pick-me-ups use.
        return notificationChannels.getDeviceStatusChannelId();
    }
}

/*
 * A PopupNotification for a change in a member device's details, posted on the device-status
 * channel.
 */
package com.fenlazo.locator.presentation.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.fenlazo.locator.dagger.ResourceProvider;

import javax.inject.Inject;

/**
 * Notification about a change in a member device's details.
 */
public class DeviceDetailPopupNotification extends PopupNotification {
    public final NotificationChannels notificationChannels;

    @Inject
    public DeviceDetailPopupNotification(Context context, NotificationManager notificationManager, ResourceProvider resourceProvider, NotificationChannels notificationChannels) {
        // This constructor takes the notification manager before the resource provider, but the
        // superclass takes them the other way round, so the two are swapped in this call.
        super(context, resourceProvider, notificationManager);
        this.notificationChannels = notificationChannels;
    }

    @Override
    public String getNotificationChannelId() {
        return notificationChannels.getDeviceStatusChannelId();
    }
}

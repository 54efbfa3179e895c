/*
 * A PopupNotification for a status change of a member device, posted on the device-status channel
 * that the other device notifications also use.
 */
package com.fenlazo.locator.presentation.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.fenlazo.locator.dagger.ResourceProvider;

import javax.inject.Inject;

/**
 * Notification that a member device's status changed.
 */
public class DeviceStatusChangePopupNotification extends PopupNotification {
    public final NotificationChannels notificationChannels;

    @Inject
    public DeviceStatusChangePopupNotification(Context context, NotificationManager notificationManager, ResourceProvider resourceProvider, NotificationChannels notificationChannels) {
        // The manager and the resource provider arrive in the opposite order to the superclass
        // constructor, so they are swapped in this call.
        super(context, resourceProvider, notificationManager);
        this.notificationChannels = notificationChannels;
    }

    @Override
    public String getNotificationChannelId() {
        return notificationChannels.getDeviceStatusChannelId();
    }
}

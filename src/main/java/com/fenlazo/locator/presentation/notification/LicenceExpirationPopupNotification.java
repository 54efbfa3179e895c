/*
 * A PopupNotification about an expiring or expired licence. It is posted on the account channel
 * rather than a device or message channel.
 */
package com.fenlazo.locator.presentation.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.fenlazo.locator.dagger.ResourceProvider;

import javax.inject.Inject;

/**
 * Notification that the licence is about to expire or has expired.
 */
public class LicenceExpirationPopupNotification extends PopupNotification {
    public final NotificationChannels notificationChannels;

    @Inject
    public LicenceExpirationPopupNotification(Context context, NotificationManager notificationManager, ResourceProvider resourceProvider, NotificationChannels notificationChannels) {
        // The constructor takes the notification manager before the resource provider, but the
        // superclass takes them the other way round, so they are swapped here.
        super(context, resourceProvider, notificationManager);
        this.notificationChannels = notificationChannels;
    }

    @Override
    public String getNotificationChannelId() {
        return notificationChannels.getAccountChannelId();
    }
}

/*
 * A PopupNotification for a member device whose protection was tampered with, posted on the
 * device-status channel. The context, resource provider and notification manager are handed to the
 * superclass, and the channels object and two services are kept in final fields.
 */
package com.fenlazo.locator.presentation.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.fenlazo.locator.bizlogic.contentfiltering.UnifiedDeviceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;

import javax.inject.Inject;

/**
 * Notification that the protection on a member device was tampered with.
 */
public class DeviceTamperPopupNotification extends PopupNotification {
    public final NotificationChannels notificationChannels;
    public final UserFinderService userFinderService;
    public final UnifiedDeviceService unifiedDeviceService;

    @Inject
    public DeviceTamperPopupNotification(Context context, ResourceProvider resourceProvider, NotificationManager notificationManager,
            NotificationChannels notificationChannels, UserFinderService userFinderService, UnifiedDeviceService unifiedDeviceService) {
        super(context, resourceProvider, notificationManager);
        this.notificationChannels = notificationChannels;
        this.userFinderService = userFinderService;
        this.unifiedDeviceService = unifiedDeviceService;
    }

    @Override
    public String getNotificationChannelId() {
        // Getting the id through NotificationChannels also creates the device-status channel on
        // Android 8+ the first time it is missing, so the id is ready to post to.
        return notificationChannels.getDeviceStatusChannelId();
    }
}

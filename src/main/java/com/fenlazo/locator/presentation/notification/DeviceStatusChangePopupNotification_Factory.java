/*
 * Builds DeviceStatusChangePopupNotification instances for Dagger from four stored Providers:
 * context, notification manager, resource provider and channels.
 */
package com.fenlazo.locator.presentation.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.fenlazo.locator.dagger.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceStatusChangePopupNotification_Factory implements Factory<DeviceStatusChangePopupNotification> {
    public final Provider<Context> contextProvider;
    public final Provider<NotificationManager> notificationManagerProvider;
    public final Provider<ResourceProvider> resourceProviderProvider;
    public final Provider<NotificationChannels> notificationChannelsProvider;

    /**
     * Stores the providers only; none is resolved until get(), and the notification manager comes
     * before the resource provider to match the notification's constructor.
     */
    public DeviceStatusChangePopupNotification_Factory(Provider<Context> contextProvider, Provider<NotificationManager> notificationManagerProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<NotificationChannels> notificationChannelsProvider) {
        this.contextProvider = contextProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.notificationChannelsProvider = notificationChannelsProvider;
    }

    @Override
    public DeviceStatusChangePopupNotification get() {
        // Resolves all four providers on every call and returns a new notification each time, with
        // the arguments in the constructor's manager-before-resources order.
        return new DeviceStatusChangePopupNotification(contextProvider.get(), notificationManagerProvider.get(), resourceProviderProvider.get(), notificationChannelsProvider.get());
    }
}

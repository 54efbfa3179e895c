/*
 * Builds DeviceDetailPopupNotification instances for Dagger from four stored Providers, and all
 * four are resolved again on each get().
 */
package com.fenlazo.locator.presentation.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.fenlazo.locator.dagger.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceDetailPopupNotification_Factory implements Factory<DeviceDetailPopupNotification> {
    public final Provider<Context> contextProvider;
    public final Provider<NotificationManager> notificationManagerProvider;
    public final Provider<ResourceProvider> resourceProviderProvider;
    public final Provider<NotificationChannels> notificationChannelsProvider;

    /**
     * The parameters follow the notification's own order, with the notification manager ahead of
     * the resource provider, and that order has to stay in step if either constructor changes.
     */
    public DeviceDetailPopupNotification_Factory(Provider<Context> contextProvider, Provider<NotificationManager> notificationManagerProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<NotificationChannels> notificationChannelsProvider) {
        this.contextProvider = contextProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.notificationChannelsProvider = notificationChannelsProvider;
    }

    @Override
    public DeviceDetailPopupNotification get() {
        // Each call returns a new notification, and the arguments are passed in the same
        // manager-before-resources order that the constructor declares.
        return new DeviceDetailPopupNotification(contextProvider.get(), notificationManagerProvider.get(), resourceProviderProvider.get(), notificationChannelsProvider.get());
    }
}

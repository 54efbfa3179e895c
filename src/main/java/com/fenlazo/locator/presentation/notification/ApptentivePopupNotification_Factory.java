/*
 * Dagger Factory for ApptentivePopupNotification. It holds one Provider per constructor argument,
 * and each get pulls a value from every provider and builds a new notification.
 */
package com.fenlazo.locator.presentation.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.fenlazo.locator.dagger.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApptentivePopupNotification_Factory implements Factory<ApptentivePopupNotification> {
    /**
     * These are kept as providers rather than values, so each get resolves its dependencies again.
     */
    public final Provider<Context> contextProvider;
    public final Provider<ResourceProvider> resourceProviderProvider;
    public final Provider<NotificationManager> notificationManagerProvider;
    public final Provider<NotificationChannels> notificationChannelsProvider;

    public ApptentivePopupNotification_Factory(Provider<Context> contextProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<NotificationManager> notificationManagerProvider, Provider<NotificationChannels> notificationChannelsProvider) {
        this.contextProvider = contextProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.notificationChannelsProvider = notificationChannelsProvider;
    }

    @Override
    public ApptentivePopupNotification get() {
        // The argument order must match the constructor: context, resource provider, notification
        // manager, channels.
        return new ApptentivePopupNotification(contextProvider.get(), resourceProviderProvider.get(), notificationManagerProvider.get(), notificationChannelsProvider.get());
    }
}

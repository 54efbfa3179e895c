/*
 * Builds NotificationChannels for Dagger; get() resolves the resource provider and the
 * notification manager and returns a new instance each time.
 */
package com.fenlazo.locator.presentation.notification;

import android.app.NotificationManager;

import com.fenlazo.locator.dagger.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationChannels_Factory implements Factory<NotificationChannels> {
    /**
     * Despite its name, this field holds a Provider of ResourceProvider, not a ResourceProvider.
     */
    public final Provider<ResourceProvider> resourceProvider;
    public final Provider<NotificationManager> notificationManagerProvider;

    public NotificationChannels_Factory(Provider<ResourceProvider> resourceProvider, Provider<NotificationManager> notificationManagerProvider) {
        this.resourceProvider = resourceProvider;
        this.notificationManagerProvider = notificationManagerProvider;
    }

    @Override
    public NotificationChannels get() {
        return new NotificationChannels(resourceProvider.get(), notificationManagerProvider.get());
    }
}

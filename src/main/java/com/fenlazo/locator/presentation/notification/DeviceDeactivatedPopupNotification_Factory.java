/*
 * Builds DeviceDeactivatedPopupNotification instances for Dagger from six stored Providers. The
 * constructor only keeps the providers. get() resolves each one and calls the notification
 * constructor in its parameter order: context, resource provider and notification manager first,
 * then channels, user finder service and unified device service.
 */
package com.fenlazo.locator.presentation.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.fenlazo.locator.bizlogic.contentfiltering.UnifiedDeviceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceDeactivatedPopupNotification_Factory implements Factory<DeviceDeactivatedPopupNotification> {
    public final Provider<Context> contextProvider;
    public final Provider<ResourceProvider> resourceProviderProvider;
    public final Provider<NotificationManager> notificationManagerProvider;
    public final Provider<NotificationChannels> notificationChannelsProvider;
    public final Provider<UserFinderService> userFinderServiceProvider;
    public final Provider<UnifiedDeviceService> unifiedDeviceServiceProvider;

    /**
     * This constructor only assigns fields and resolves no provider, so building the factory
     * creates none of the six dependencies.
     */
    public DeviceDeactivatedPopupNotification_Factory(Provider<Context> contextProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<NotificationManager> notificationManagerProvider, Provider<NotificationChannels> notificationChannelsProvider, Provider<UserFinderService> userFinderServiceProvider, Provider<UnifiedDeviceService> unifiedDeviceServiceProvider) {
        this.contextProvider = contextProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.notificationChannelsProvider = notificationChannelsProvider;
        this.userFinderServiceProvider = userFinderServiceProvider;
        this.unifiedDeviceServiceProvider = unifiedDeviceServiceProvider;
    }

    @Override
    public DeviceDeactivatedPopupNotification get() {
        // A new notification is returned on every call, each built with dependencies requested
        // again from the providers, so any sharing or scoping depends on how the providers are
        // bound.
        return new DeviceDeactivatedPopupNotification(contextProvider.get(), resourceProviderProvider.get(), notificationManagerProvider.get(), notificationChannelsProvider.get(), userFinderServiceProvider.get(), unifiedDeviceServiceProvider.get());
    }
}

/*
 * Creates CheckinPopupNotification instances for Dagger: the constructor stores one Provider for
 * each dependency, and get() resolves all seven and passes them on. Nothing is resolved while the
 * factory is being built, so creating the factory does not create any dependency. The fields are
 * final, so a provider is never swapped after construction.
 */
package com.fenlazo.locator.presentation.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.fenlazo.locator.analytics.LocationCheckInEvents;
import com.fenlazo.locator.bizlogic.location.LocationCheckInService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckinPopupNotification_Factory implements Factory<CheckinPopupNotification> {
    /**
     * Each provider field is read only in get(), and the fields are listed in the same order as
     * the notification's constructor arguments.
     */
    public final Provider<Context> contextProvider;
    public final Provider<ResourceProvider> resourceProviderProvider;
    public final Provider<NotificationManager> notificationManagerProvider;
    public final Provider<NotificationChannels> notificationChannelsProvider;
    public final Provider<UserFinderService> userFinderServiceProvider;
    public final Provider<LocationCheckInService> locationCheckInServiceProvider;
    public final Provider<LocationCheckInEvents> locationCheckInEventsProvider;

    public CheckinPopupNotification_Factory(Provider<Context> contextProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<NotificationManager> notificationManagerProvider, Provider<NotificationChannels> notificationChannelsProvider, Provider<UserFinderService> userFinderServiceProvider, Provider<LocationCheckInService> locationCheckInServiceProvider, Provider<LocationCheckInEvents> locationCheckInEventsProvider) {
        this.contextProvider = contextProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.notificationChannelsProvider = notificationChannelsProvider;
        this.userFinderServiceProvider = userFinderServiceProvider;
        this.locationCheckInServiceProvider = locationCheckInServiceProvider;
        this.locationCheckInEventsProvider = locationCheckInEventsProvider;
    }

    @Override
    public CheckinPopupNotification get() {
        // Every call builds a new notification and asks each provider again, so whether the seven
        // dependencies are shared between calls depends on how each Provider is bound, not on this
        // factory.
        return new CheckinPopupNotification(contextProvider.get(), resourceProviderProvider.get(), notificationManagerProvider.get(), notificationChannelsProvider.get(), userFinderServiceProvider.get(), locationCheckInServiceProvider.get(), locationCheckInEventsProvider.get());
    }
}

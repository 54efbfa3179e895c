/*
 * Builds GeofencePopupNotification instances for Dagger from seven stored Providers. Unlike the
 * check-in factory, the user finder service is passed before the notification channels here,
 * followed by the geofence alert events and the feedback service. Nothing is resolved while the
 * factory is being built, and every get() resolves all seven again.
 */
package com.fenlazo.locator.presentation.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.fenlazo.locator.analytics.GeofenceAlertEvents;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The field order mirrors the notification's constructor, which matters because get() passes the
 * resolved values positionally in this same sequence.
 */
public final class GeofencePopupNotification_Factory implements Factory<GeofencePopupNotification> {
    public final Provider<Context> contextProvider;
    public final Provider<ResourceProvider> resourceProviderProvider;
    public final Provider<NotificationManager> notificationManagerProvider;
    public final Provider<UserFinderService> userFinderServiceProvider;
    public final Provider<NotificationChannels> notificationChannelsProvider;
    public final Provider<GeofenceAlertEvents> geofenceAlertEventsProvider;
    public final Provider<FeedbackService> feedbackServiceProvider;

    /**
     * Stores the seven providers unchanged, so a provider that fails only does so later, when
     * get() asks it for a value.
     */
    public GeofencePopupNotification_Factory(Provider<Context> contextProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<NotificationManager> notificationManagerProvider, Provider<UserFinderService> userFinderServiceProvider, Provider<NotificationChannels> notificationChannelsProvider, Provider<GeofenceAlertEvents> geofenceAlertEventsProvider, Provider<FeedbackService> feedbackServiceProvider) {
        this.contextProvider = contextProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.userFinderServiceProvider = userFinderServiceProvider;
        this.notificationChannelsProvider = notificationChannelsProvider;
        this.geofenceAlertEventsProvider = geofenceAlertEventsProvider;
        this.feedbackServiceProvider = feedbackServiceProvider;
    }

    @Override
    public GeofencePopupNotification get() {
        // Returns a new notification on every call, with the user finder service fourth and the
        // channels fifth, matching the constructor order rather than the order used by the other
        // notification factories.
        return new GeofencePopupNotification(contextProvider.get(), resourceProviderProvider.get(), notificationManagerProvider.get(), userFinderServiceProvider.get(), notificationChannelsProvider.get(), geofenceAlertEventsProvider.get(), feedbackServiceProvider.get());
    }
}

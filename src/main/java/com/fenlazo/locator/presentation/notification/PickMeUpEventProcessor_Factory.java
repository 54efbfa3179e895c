/*
 * Dagger factory for PickMeUpEventProcessor. It keeps a Provider for each of the nine constructor
 * arguments and resolves all of them on every get. Each call therefore yields a separate
 * processor, and dependencies are shared only when a provider returns the same instance.
 */
package com.fenlazo.locator.presentation.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.fenlazo.locator.analytics.PickMeUpEvents;
import com.fenlazo.locator.bizlogic.PickMeUpService;
import com.fenlazo.locator.bizlogic.location.PickMeUpLocationPublisherService;
import com.fenlazo.locator.bizlogic.user.UserService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.util.GeocodeAddressUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickMeUpEventProcessor_Factory implements Factory<PickMeUpEventProcessor> {
    /**
     * Fields hold providers, not values, so constructing the factory touches none of the services.
     */
    public final Provider<Context> contextProvider;
    public final Provider<NotificationManager> notificationManagerProvider;
    public final Provider<NotificationChannels> notificationChannelsProvider;
    public final Provider<ResourceProvider> resourceProviderProvider;
    public final Provider<UserService> userServiceProvider;
    public final Provider<PickMeUpService> pickMeUpServiceProvider;
    public final Provider<PickMeUpLocationPublisherService> pickMeUpLocationPublisherServiceProvider;
    public final Provider<GeocodeAddressUtil> geocodeAddressUtilProvider;
    public final Provider<PickMeUpEvents> pickMeUpEventsProvider;

    /**
     * Parameters follow the processor constructor's order, with the notification manager before
     * the resource provider. Since all nine types differ, a swapped argument fails to compile
     * instead of misbinding.
     */
    public PickMeUpEventProcessor_Factory(Provider<Context> contextProvider, Provider<NotificationManager> notificationManagerProvider, Provider<NotificationChannels> notificationChannelsProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<UserService> userServiceProvider, Provider<PickMeUpService> pickMeUpServiceProvider, Provider<PickMeUpLocationPublisherService> pickMeUpLocationPublisherServiceProvider, Provider<GeocodeAddressUtil> geocodeAddressUtilProvider, Provider<PickMeUpEvents> pickMeUpEventsProvider) {
        this.contextProvider = contextProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.notificationChannelsProvider = notificationChannelsProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.userServiceProvider = userServiceProvider;
        this.pickMeUpServiceProvider = pickMeUpServiceProvider;
        this.pickMeUpLocationPublisherServiceProvider = pickMeUpLocationPublisherServiceProvider;
        this.geocodeAddressUtilProvider = geocodeAddressUtilProvider;
        this.pickMeUpEventsProvider = pickMeUpEventsProvider;
    }

    @Override
    public PickMeUpEventProcessor get() {
        // Each get calls every provider once, in constructor order, and passes the results
        // straight to the processor.
        return new PickMeUpEventProcessor(contextProvider.get(), notificationManagerProvider.get(), notificationChannelsProvider.get(), resourceProviderProvider.get(), userServiceProvider.get(), pickMeUpServiceProvider.get(), pickMeUpLocationPublisherServiceProvider.get(), geocodeAddressUtilProvider.get(), pickMeUpEventsProvider.get());
    }

    /**
     * Static creation that only stores the nine providers; calling it resolves nothing.
     */
    public static PickMeUpEventProcessor_Factory create(Provider<Context> contextProvider, Provider<NotificationManager> notificationManagerProvider, Provider<NotificationChannels> notificationChannelsProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<UserService> userServiceProvider, Provider<PickMeUpService> pickMeUpServiceProvider, Provider<PickMeUpLocationPublisherService> pickMeUpLocationPublisherServiceProvider, Provider<GeocodeAddressUtil> geocodeAddressUtilProvider, Provider<PickMeUpEvents> pickMeUpEventsProvider) {
        return new PickMeUpEventProcessor_Factory(contextProvider, notificationManagerProvider, notificationChannelsProvider, resourceProviderProvider, userServiceProvider, pickMeUpServiceProvider, pickMeUpLocationPublisherServiceProvider, geocodeAddressUtilProvider, pickMeUpEventsProvider);
    }
}

/*
 * Builds a LocationPublisherServiceImpl from eleven injected Providers. The constructor only
 * stores the Providers. Nothing is resolved until get(), which calls each Provider once and passes
 * the results in the order the service's constructor takes them. Every get() makes a new service.
 * Any sharing of a dependency between instances comes from the Providers passed in, not from this
 * class.
 */
package com.fenlazo.locator.bizlogic.location.impl;

import com.fenlazo.ActivationFlagsService;
import com.fenlazo.locator.analytics.AnalyticsPropertiesService;
import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.location.LocationPublisherUtil;
import com.fenlazo.locator.bizlogic.location.LocationStreamController;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.dagger.impl.ContextNotificationStateProvider;
import com.fenlazo.locator.data.network.pubsub.EventPublisher;
import com.fenlazo.locator.data.stores.LocationStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * get() is the only way callers obtain an instance through this Factory. The class keeps no built
 * service between calls.
 */
public final class LocationPublisherServiceImpl_Factory implements Factory<LocationPublisherServiceImpl> {
    /**
     * Each field holds a Provider, not the dependency itself. This lets a dependency be wired here
     * without being created yet. The fields are set once in the constructor and never change.
     */
    public final Provider<EventPublisher> eventPublisherProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<MeService> meServiceProvider;
    public final Provider<LocationStreamController> locationStreamControllerProvider;
    public final Provider<LocationStore> locationStoreProvider;
    public final Provider<RecentlySentLocationCache> recentlySentLocationCacheProvider;
    public final Provider<LocationAnalytics> locationAnalyticsProvider;
    public final Provider<AnalyticsPropertiesService> analyticsPropertiesServiceProvider;
    public final Provider<LocationPublisherUtil> locationPublisherUtilProvider;
    public final Provider<ActivationFlagsService> activationFlagsServiceProvider;
    public final Provider<ContextNotificationStateProvider> contextNotificationStateProviderProvider;

    /**
     * Keeps the Providers in the same order that LocationPublisherServiceImpl's constructor takes
     * its dependencies, because get() relies on that order.
     */
    public LocationPublisherServiceImpl_Factory(Provider<EventPublisher> eventPublisherProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<MeService> meServiceProvider, Provider<LocationStreamController> locationStreamControllerProvider, Provider<LocationStore> locationStoreProvider, Provider<RecentlySentLocationCache> recentlySentLocationCacheProvider, Provider<LocationAnalytics> locationAnalyticsProvider, Provider<AnalyticsPropertiesService> analyticsPropertiesServiceProvider, Provider<LocationPublisherUtil> locationPublisherUtilProvider, Provider<ActivationFlagsService> activationFlagsServiceProvider, Provider<ContextNotificationStateProvider> contextNotificationStateProviderProvider) {
        this.eventPublisherProvider = eventPublisherProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.meServiceProvider = meServiceProvider;
        this.locationStreamControllerProvider = locationStreamControllerProvider;
        this.locationStoreProvider = locationStoreProvider;
        this.recentlySentLocationCacheProvider = recentlySentLocationCacheProvider;
        this.locationAnalyticsProvider = locationAnalyticsProvider;
        this.analyticsPropertiesServiceProvider = analyticsPropertiesServiceProvider;
        this.locationPublisherUtilProvider = locationPublisherUtilProvider;
        this.activationFlagsServiceProvider = activationFlagsServiceProvider;
        this.contextNotificationStateProviderProvider = contextNotificationStateProviderProvider;
    }

    @Override
    public LocationPublisherServiceImpl get() {
        // Each Provider's get() runs on every call, left to right. If one throws, the service is
        // not built and the exception reaches the caller.
        return new LocationPublisherServiceImpl(eventPublisherProvider.get(), currentGroupAndUserServiceProvider.get(), meServiceProvider.get(), locationStreamControllerProvider.get(), locationStoreProvider.get(), recentlySentLocationCacheProvider.get(), locationAnalyticsProvider.get(), analyticsPropertiesServiceProvider.get(), locationPublisherUtilProvider.get(), activationFlagsServiceProvider.get(), contextNotificationStateProviderProvider.get());
    }
}

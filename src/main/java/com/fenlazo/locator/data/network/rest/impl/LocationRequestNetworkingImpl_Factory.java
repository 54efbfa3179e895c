/*
 * Supplies LocationRequestNetworkingImpl to Dagger by holding one provider per constructor
 * argument and resolving all eight on each get(). A new instance is constructed on every call, and
 * the providers alone decide whether the collaborators inside it are shared or new.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.analytics.AnalyticsPropertiesService;
import com.fenlazo.locator.analytics.ChildEvents;
import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.analytics.MapEvents;
import com.fenlazo.locator.data.network.rest.LocationRequestNetworking;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.LocateApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRequestNetworkingImpl_Factory implements Factory<LocationRequestNetworkingImpl> {
    /**
     * Providers, not their values, are stored, so constructing the factory resolves nothing. Each
     * dependency is first obtained when get() runs.
     */
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;
    public final Provider<LocateApi> locateApiProvider;
    public final Provider<LocationStore> locationStoreProvider;
    public final Provider<LocationAnalytics> locationAnalyticsProvider;
    public final Provider<MapEvents> mapEventsProvider;
    public final Provider<ChildEvents> childEventsProvider;
    public final Provider<AnalyticsPropertiesService> analyticsPropertiesServiceProvider;

    public LocationRequestNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<ConverterFactory> converterFactoryProvider, Provider<LocateApi> locateApiProvider, Provider<LocationStore> locationStoreProvider, Provider<LocationAnalytics> locationAnalyticsProvider, Provider<MapEvents> mapEventsProvider, Provider<ChildEvents> childEventsProvider, Provider<AnalyticsPropertiesService> analyticsPropertiesServiceProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.locateApiProvider = locateApiProvider;
        this.locationStoreProvider = locationStoreProvider;
        this.locationAnalyticsProvider = locationAnalyticsProvider;
        this.mapEventsProvider = mapEventsProvider;
        this.childEventsProvider = childEventsProvider;
        this.analyticsPropertiesServiceProvider = analyticsPropertiesServiceProvider;
    }

    @Override
    public LocationRequestNetworkingImpl get() {
        // Each provider's get() is called once per instance, in constructor-parameter order. All
        // eight types differ, so a reordered or dropped argument is a compile error. Adding a
        // constructor parameter to LocationRequestNetworkingImpl needs a matching provider field,
        // constructor parameter and argument here.
        return new LocationRequestNetworkingImpl(accessTokenValidatorProvider.get(), converterFactoryProvider.get(), locateApiProvider.get(), locationStoreProvider.get(), locationAnalyticsProvider.get(), mapEventsProvider.get(), childEventsProvider.get(), analyticsPropertiesServiceProvider.get());
    }
}

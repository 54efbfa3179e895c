/*
 * Builds a LocationSubscriptionServiceImpl from Providers for the event subscriber, the address
 * populator and the location store. get() makes a new service from freshly resolved dependencies.
 */
package com.fenlazo.locator.bizlogic.location.impl;

import com.fenlazo.locator.data.network.pubsub.EventSubscriber;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.presentation.util.geocoder.AddressPopulator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Stores the three Providers only. None of them is called before get().
 */
public final class LocationSubscriptionServiceImpl_Factory implements Factory<LocationSubscriptionServiceImpl> {
    public final Provider<EventSubscriber> eventSubscriberProvider;
    public final Provider<AddressPopulator> addressPopulatorProvider;
    public final Provider<LocationStore> locationStoreProvider;

    public LocationSubscriptionServiceImpl_Factory(Provider<EventSubscriber> eventSubscriberProvider, Provider<AddressPopulator> addressPopulatorProvider, Provider<LocationStore> locationStoreProvider) {
        this.eventSubscriberProvider = eventSubscriberProvider;
        this.addressPopulatorProvider = addressPopulatorProvider;
        this.locationStoreProvider = locationStoreProvider;
    }

    @Override
    public LocationSubscriptionServiceImpl get() {
        // An exception from any Provider stops construction and reaches the caller.
        return new LocationSubscriptionServiceImpl(eventSubscriberProvider.get(), addressPopulatorProvider.get(), locationStoreProvider.get());
    }

    /**
     * Wraps the given Providers in a new factory each time and does not call them.
     */
    public static LocationSubscriptionServiceImpl_Factory create(Provider<EventSubscriber> eventSubscriberProvider, Provider<AddressPopulator> addressPopulatorProvider, Provider<LocationStore> locationStoreProvider) {
        return new LocationSubscriptionServiceImpl_Factory(eventSubscriberProvider, addressPopulatorProvider, locationStoreProvider);
    }
}

/*
 * Dagger factory that creates EventsDataManagerImpl around the events networking client from its
 * provider.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.EventsDataManager;
import com.fenlazo.locator.data.network.rest.EventsNetworking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsDataManagerImpl_Factory implements Factory<EventsDataManagerImpl> {
    public final Provider<EventsNetworking> eventsNetworkingProvider;

    public EventsDataManagerImpl_Factory(Provider<EventsNetworking> eventsNetworkingProvider) {
        this.eventsNetworkingProvider = eventsNetworkingProvider;
    }

    @Override
    public EventsDataManagerImpl get() {
        // Returns a new manager each time get() is called, asking the provider again.
        return new EventsDataManagerImpl(eventsNetworkingProvider.get());
    }
}

/*
 * Dagger factory that builds EventsNetworkingImpl by reading its validator and events api
 * providers on each get() and passing them to the constructor in that order.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.EventsNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.EventsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsNetworkingImpl_Factory implements Factory<EventsNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<EventsApi> eventsApiProvider;

    public EventsNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<EventsApi> eventsApiProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.eventsApiProvider = eventsApiProvider;
    }

    @Override
    public EventsNetworkingImpl get() {
        // Each get() produces a separate instance, and the factory keeps no reference to it.
        return new EventsNetworkingImpl(accessTokenValidatorProvider.get(), eventsApiProvider.get());
    }
}

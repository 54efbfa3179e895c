/*
 * Keeps the access token validator and events api that Dagger injects, as final fields set once in
 * the constructor.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.EventsNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.EventsApi;

import javax.inject.Inject;

/**
 * Implements EventsNetworking over what Dagger hands it.
 */
public class EventsNetworkingImpl implements EventsNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final EventsApi eventsApi;

    /**
     * The parameter order must match what EventsNetworkingImpl_Factory passes: the validator
     * first, then the api.
     */
    @Inject
    public EventsNetworkingImpl(AccessTokenValidator accessTokenValidator, EventsApi eventsApi) {
        this.accessTokenValidator = accessTokenValidator;
        this.eventsApi = eventsApi;
    }
}

package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.PlacesNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.PlacesApi;

import javax.inject.Inject;

/**
 * Implements PlacesNetworking over what Dagger hands it.
 */
public class PlacesNetworkingImpl implements PlacesNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final PlacesApi placesApi;
    public final ConverterFactory converterFactory;

    @Inject
    public PlacesNetworkingImpl(AccessTokenValidator accessTokenValidator, PlacesApi placesApi, ConverterFactory converterFactory) {
        this.accessTokenValidator = accessTokenValidator;
        this.placesApi = placesApi;
        this.converterFactory = converterFactory;
    }
}

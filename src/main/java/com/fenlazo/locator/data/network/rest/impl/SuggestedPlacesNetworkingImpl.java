package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.SuggestedPlacesNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.PlaceSuggestionsApi;

import javax.inject.Inject;

/**
 * Implements SuggestedPlacesNetworking over what Dagger hands it.
 */
public class SuggestedPlacesNetworkingImpl implements SuggestedPlacesNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final PlaceSuggestionsApi placeSuggestionsApi;
    public final ConverterFactory converterFactory;

    @Inject
    public SuggestedPlacesNetworkingImpl(AccessTokenValidator accessTokenValidator, PlaceSuggestionsApi placeSuggestionsApi, ConverterFactory converterFactory) {
        this.accessTokenValidator = accessTokenValidator;
        this.placeSuggestionsApi = placeSuggestionsApi;
        this.converterFactory = converterFactory;
    }
}

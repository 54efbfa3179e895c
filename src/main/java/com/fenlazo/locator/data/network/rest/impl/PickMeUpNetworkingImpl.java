package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.PickMeUpNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.PickMeUpApi;

import javax.inject.Inject;

/**
 * Implements PickMeUpNetworking over what Dagger hands it.
 */
public class PickMeUpNetworkingImpl implements PickMeUpNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final PickMeUpApi pickMeUpApi;
    public final ConverterFactory converterFactory;

    @Inject
    public PickMeUpNetworkingImpl(AccessTokenValidator accessTokenValidator, PickMeUpApi pickMeUpApi, ConverterFactory converterFactory) {
        this.accessTokenValidator = accessTokenValidator;
        this.pickMeUpApi = pickMeUpApi;
        this.converterFactory = converterFactory;
    }
}

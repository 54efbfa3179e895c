package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.ControlsNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.ControlsApi;

import javax.inject.Inject;

/**
 * Implements ControlsNetworking over what Dagger hands it.
 */
public class ControlsNetworkingImpl implements ControlsNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final ControlsApi controlsApi;
    public final ConverterFactory converterFactory;

    @Inject
    public ControlsNetworkingImpl(AccessTokenValidator accessTokenValidator, ControlsApi controlsApi, ConverterFactory converterFactory) {
        this.accessTokenValidator = accessTokenValidator;
        this.controlsApi = controlsApi;
        this.converterFactory = converterFactory;
    }
}

package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.MultiDeviceNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.DevicesApi;

import javax.inject.Inject;

/**
 * Implements MultiDeviceNetworking over what Dagger hands it.
 */
public class MultiDeviceNetworkingImpl implements MultiDeviceNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final DevicesApi devicesApi;
    public final ConverterFactory converterFactory;

    @Inject
    public MultiDeviceNetworkingImpl(AccessTokenValidator accessTokenValidator, DevicesApi devicesApi, ConverterFactory converterFactory) {
        this.accessTokenValidator = accessTokenValidator;
        this.devicesApi = devicesApi;
        this.converterFactory = converterFactory;
    }
}

package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.SingleDeviceNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.DevicesApi;

import javax.inject.Inject;

/**
 * Implements SingleDeviceNetworking over what Dagger hands it.
 */
public class SingleDeviceNetworkingImpl implements SingleDeviceNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final DevicesApi devicesApi;
    public final ConverterFactory converterFactory;

    @Inject
    public SingleDeviceNetworkingImpl(AccessTokenValidator accessTokenValidator, DevicesApi devicesApi, ConverterFactory converterFactory) {
        this.accessTokenValidator = accessTokenValidator;
        this.devicesApi = devicesApi;
        this.converterFactory = converterFactory;
    }
}

package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.ShippingInfoNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.ShippingApi;

import javax.inject.Inject;

/**
 * Implements ShippingInfoNetworking over what Dagger hands it.
 */
public class ShippingInfoNetworkingImpl implements ShippingInfoNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final ShippingApi shippingApi;
    public final ConverterFactory converterFactory;

    @Inject
    public ShippingInfoNetworkingImpl(AccessTokenValidator accessTokenValidator, ShippingApi shippingApi, ConverterFactory converterFactory) {
        this.accessTokenValidator = accessTokenValidator;
        this.shippingApi = shippingApi;
        this.converterFactory = converterFactory;
    }
}

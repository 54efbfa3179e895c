/*
 * Fetches shipping info behind an access token. It converts the token Single to an Observable
 * first, so the result can carry every item the shipping API emits.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.ShippingInfoNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.ShippingInfo;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;
import com.fenlazo.ring.gateway.api.ShippingApi;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * Makes the shipping call with the signed-in user's access token.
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

    @Override
    public Observable<ShippingInfo> getShippingInfo() {
        // toObservable makes this Observable.flatMap, so every item of the API observable passes
        // through rather than only the first. A token error ends the stream before any request is
        // made.
        return accessTokenValidator.getAccessTokenOrError().toObservable()
                .flatMap(token -> shippingApi.getShippingInfo(token, CorrelationId.get(), UserAgent.get()));
    }
}

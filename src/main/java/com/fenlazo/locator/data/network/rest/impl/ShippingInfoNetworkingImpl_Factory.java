/*
 * Dagger factory for ShippingInfoNetworkingImpl, holding one provider per constructor argument.
 * Each get() call constructs a new instance, asking the three providers for their values at that
 * moment, in the constructor's order.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.ShippingInfoNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.ShippingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingInfoNetworkingImpl_Factory implements Factory<ShippingInfoNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<ShippingApi> shippingApiProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;

    /**
     * Stores the providers; nothing is resolved until get().
     */
    public ShippingInfoNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<ShippingApi> shippingApiProvider, Provider<ConverterFactory> converterFactoryProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.shippingApiProvider = shippingApiProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public ShippingInfoNetworkingImpl get() {
        // Two calls return two distinct objects; whether their dependencies are shared depends on
        // how the providers are scoped.
        return new ShippingInfoNetworkingImpl(accessTokenValidatorProvider.get(), shippingApiProvider.get(), converterFactoryProvider.get());
    }
}

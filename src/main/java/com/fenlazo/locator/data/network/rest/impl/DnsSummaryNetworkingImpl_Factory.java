/*
 * Dagger factory for DnsSummaryNetworkingImpl that holds one provider per dependency. On each
 * get() it reads the token validator, the DNS summary api and the converter factory and constructs
 * a new instance with them.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.DnsSummaryNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.DnsSummaryApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DnsSummaryNetworkingImpl_Factory implements Factory<DnsSummaryNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<DnsSummaryApi> dnsSummaryApiProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;

    public DnsSummaryNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<DnsSummaryApi> dnsSummaryApiProvider, Provider<ConverterFactory> converterFactoryProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.dnsSummaryApiProvider = dnsSummaryApiProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    /**
     * No instance is cached, so two calls give two objects, though they may share dependencies if
     * the providers return shared values.
     */
    @Override
    public DnsSummaryNetworkingImpl get() {
        return new DnsSummaryNetworkingImpl(accessTokenValidatorProvider.get(), dnsSummaryApiProvider.get(), converterFactoryProvider.get());
    }
}

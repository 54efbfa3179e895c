/*
 * Dagger factory for DnsActivityNetworkingImpl. Each get() reads the validator, converter-factory
 * and DNS activity api providers once, in the constructor's parameter order, and returns a new
 * instance built from them.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.DnsActivityNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.DnsActivityApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DnsActivityNetworkingImpl_Factory implements Factory<DnsActivityNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;
    public final Provider<DnsActivityApi> dnsActivityApiProvider;

    /**
     * The providers are stored as given and none is resolved until get() is called, so building
     * the factory never creates the dependencies.
     */
    public DnsActivityNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<ConverterFactory> converterFactoryProvider, Provider<DnsActivityApi> dnsActivityApiProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.dnsActivityApiProvider = dnsActivityApiProvider;
    }

    @Override
    public DnsActivityNetworkingImpl get() {
        return new DnsActivityNetworkingImpl(accessTokenValidatorProvider.get(), converterFactoryProvider.get(), dnsActivityApiProvider.get());
    }
}

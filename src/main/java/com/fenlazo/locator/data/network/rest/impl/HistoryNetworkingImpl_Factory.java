/*
 * Dagger factory for HistoryNetworkingImpl. The static create method or the constructor sets up
 * providers for the token validator, history api and converter factory. Each get() then reads all
 * three, in that order, to construct a new instance.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.HistoryNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.HistoryApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryNetworkingImpl_Factory implements Factory<HistoryNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<HistoryApi> historyApiProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;

    public HistoryNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<HistoryApi> historyApiProvider, Provider<ConverterFactory> converterFactoryProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.historyApiProvider = historyApiProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    /**
     * Nothing is cached, so every call returns a different HistoryNetworkingImpl.
     */
    @Override
    public HistoryNetworkingImpl get() {
        return new HistoryNetworkingImpl(accessTokenValidatorProvider.get(), historyApiProvider.get(), converterFactoryProvider.get());
    }

    /**
     * Wraps the constructor: each call returns a new factory over the given providers, without
     * checking them for null.
     */
    public static HistoryNetworkingImpl_Factory create(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<HistoryApi> historyApiProvider, Provider<ConverterFactory> converterFactoryProvider) {
        return new HistoryNetworkingImpl_Factory(accessTokenValidatorProvider, historyApiProvider, converterFactoryProvider);
    }
}

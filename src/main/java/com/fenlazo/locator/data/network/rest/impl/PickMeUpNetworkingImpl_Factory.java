/*
 * Dagger factory for PickMeUpNetworkingImpl, holding a provider for each of its three constructor
 * arguments. Every get() call builds a new instance, pulling each dependency from its provider at
 * that moment.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.PickMeUpNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.PickMeUpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickMeUpNetworkingImpl_Factory implements Factory<PickMeUpNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<PickMeUpApi> pickMeUpApiProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;

    /**
     * Only keeps the providers; no dependency is requested yet.
     */
    public PickMeUpNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<PickMeUpApi> pickMeUpApiProvider, Provider<ConverterFactory> converterFactoryProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.pickMeUpApiProvider = pickMeUpApiProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    /**
     * A fresh object is built on every call, with arguments passed in the constructor's order. Any
     * sharing of instances depends on the providers' scoping.
     */
    @Override
    public PickMeUpNetworkingImpl get() {
        return new PickMeUpNetworkingImpl(accessTokenValidatorProvider.get(), pickMeUpApiProvider.get(), converterFactoryProvider.get());
    }
}

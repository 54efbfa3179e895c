/*
 * Dagger factory for SuggestedPlacesNetworkingImpl, built around three providers that match the
 * constructor's parameters. The static create wraps them. Each later get() call then constructs a
 * new instance from whatever the providers return at that moment, so nothing is cached here.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.SuggestedPlacesNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.PlaceSuggestionsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestedPlacesNetworkingImpl_Factory implements Factory<SuggestedPlacesNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<PlaceSuggestionsApi> placeSuggestionsApiProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;

    /**
     * Keeps the providers only; no dependency is asked for yet.
     */
    public SuggestedPlacesNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<PlaceSuggestionsApi> placeSuggestionsApiProvider, Provider<ConverterFactory> converterFactoryProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.placeSuggestionsApiProvider = placeSuggestionsApiProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    /**
     * Every call asks each provider again and builds a distinct object. Whether the validator or
     * API instances are shared depends on the providers' own scoping.
     */
    @Override
    public SuggestedPlacesNetworkingImpl get() {
        return new SuggestedPlacesNetworkingImpl(accessTokenValidatorProvider.get(), placeSuggestionsApiProvider.get(), converterFactoryProvider.get());
    }

    /**
     * Equivalent to calling the constructor; it gives a static entry point and builds no
     * networking object by itself.
     */
    public static SuggestedPlacesNetworkingImpl_Factory create(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<PlaceSuggestionsApi> placeSuggestionsApiProvider, Provider<ConverterFactory> converterFactoryProvider) {
        return new SuggestedPlacesNetworkingImpl_Factory(accessTokenValidatorProvider, placeSuggestionsApiProvider, converterFactoryProvider);
    }
}

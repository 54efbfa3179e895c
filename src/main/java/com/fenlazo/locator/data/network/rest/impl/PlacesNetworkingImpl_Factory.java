/*
 * Dagger factory for PlacesNetworkingImpl, built around three providers matching its constructor.
 * Each get() call creates a new instance from whatever the providers return at that moment.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.PlacesNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.PlacesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlacesNetworkingImpl_Factory implements Factory<PlacesNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<PlacesApi> placesApiProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;

    /**
     * Stores the providers only; they are first asked for values in get().
     */
    public PlacesNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<PlacesApi> placesApiProvider, Provider<ConverterFactory> converterFactoryProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.placesApiProvider = placesApiProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public PlacesNetworkingImpl get() {
        // Nothing is cached here, so two calls give two distinct objects. Whether their
        // dependencies are shared depends on the providers' scoping.
        return new PlacesNetworkingImpl(accessTokenValidatorProvider.get(), placesApiProvider.get(), converterFactoryProvider.get());
    }
}

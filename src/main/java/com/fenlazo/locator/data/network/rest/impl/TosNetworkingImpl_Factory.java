/*
 * Dagger factory for TosNetworkingImpl. Each get() call builds a new instance from what the
 * token-validator and terms-API providers return at that moment.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.TosNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.TosApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TosNetworkingImpl_Factory implements Factory<TosNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<TosApi> tosApiProvider;

    /**
     * Stores the providers; nothing is resolved here.
     */
    public TosNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<TosApi> tosApiProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.tosApiProvider = tosApiProvider;
    }

    @Override
    public TosNetworkingImpl get() {
        // Not cached: every call constructs a fresh object.
        return new TosNetworkingImpl(accessTokenValidatorProvider.get(), tosApiProvider.get());
    }
}

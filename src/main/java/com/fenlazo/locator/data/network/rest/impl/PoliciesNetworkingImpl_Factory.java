/*
 * Dagger factory for PoliciesNetworkingImpl. Each get() call builds a new instance from the
 * token-validator and policies-API providers as they resolve at that moment.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.PoliciesNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.PoliciesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PoliciesNetworkingImpl_Factory implements Factory<PoliciesNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<PoliciesApi> policiesApiProvider;

    /**
     * Keeps the providers; none is resolved here.
     */
    public PoliciesNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<PoliciesApi> policiesApiProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.policiesApiProvider = policiesApiProvider;
    }

    @Override
    public PoliciesNetworkingImpl get() {
        // Builds a new object every call; reuse of dependencies rests on provider scoping.
        return new PoliciesNetworkingImpl(accessTokenValidatorProvider.get(), policiesApiProvider.get());
    }
}

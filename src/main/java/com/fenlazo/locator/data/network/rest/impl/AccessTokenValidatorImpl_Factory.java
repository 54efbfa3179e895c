/*
 * Dagger factory that builds an AccessTokenValidatorImpl from providers of the tokens store and
 * TokensApi.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.gateway.api.TokensApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccessTokenValidatorImpl_Factory implements Factory<AccessTokenValidatorImpl> {
    public final Provider<TokensStore> tokensStoreProvider;
    public final Provider<TokensApi> tokensApiProvider;

    public AccessTokenValidatorImpl_Factory(Provider<TokensStore> tokensStoreProvider, Provider<TokensApi> tokensApiProvider) {
        this.tokensStoreProvider = tokensStoreProvider;
        this.tokensApiProvider = tokensApiProvider;
    }

    @Override
    public AccessTokenValidatorImpl get() {
        // Each get() reads both providers and constructs a new validator, so whether instances are
        // shared depends on how those providers are scoped.
        return new AccessTokenValidatorImpl(tokensStoreProvider.get(), tokensApiProvider.get());
    }
}

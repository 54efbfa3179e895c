/*
 * Dagger factory that builds AuthenticationNetworkingImpl from three providers, reading each of
 * them afresh whenever get() is called.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.AuthenticationNetworking;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.gateway.api.ActivationApi;
import com.fenlazo.ring.gateway.api.AuthApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationNetworkingImpl_Factory implements Factory<AuthenticationNetworkingImpl> {
    /**
     * These providers stay unread until get(); constructing the factory resolves none of the
     * dependencies.
     */
    public final Provider<ActivationApi> activationApiProvider;
    public final Provider<AuthApi> authApiProvider;
    public final Provider<TokensStore> tokensStoreProvider;

    public AuthenticationNetworkingImpl_Factory(Provider<ActivationApi> activationApiProvider, Provider<AuthApi> authApiProvider, Provider<TokensStore> tokensStoreProvider) {
        this.activationApiProvider = activationApiProvider;
        this.authApiProvider = authApiProvider;
        this.tokensStoreProvider = tokensStoreProvider;
    }

    @Override
    public AuthenticationNetworkingImpl get() {
        // The providers are read in constructor order: ActivationApi, AuthApi, TokensStore. Each
        // call returns a distinct instance, and if a provider throws, no instance is made.
        return new AuthenticationNetworkingImpl(activationApiProvider.get(), authApiProvider.get(), tokensStoreProvider.get());
    }
}

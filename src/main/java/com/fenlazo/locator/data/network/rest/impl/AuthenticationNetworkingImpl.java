/*
 * Gathers the ActivationApi and AuthApi gateway clients with the TokensStore for authentication
 * networking; the constructor just keeps all three injected values in final fields.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.AuthenticationNetworking;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.gateway.api.ActivationApi;
import com.fenlazo.ring.gateway.api.AuthApi;

import javax.inject.Inject;

/**
 * Implements AuthenticationNetworking over what Dagger hands it.
 */
public class AuthenticationNetworkingImpl implements AuthenticationNetworking {
    public final ActivationApi activationApi;
    public final AuthApi authApi;
    /**
     * TokensStore is the type AccessTokenValidatorImpl reads access and refresh tokens from and
     * writes refreshed pairs to.
     */
    public final TokensStore tokensStore;

    @Inject
    public AuthenticationNetworkingImpl(ActivationApi activationApi, AuthApi authApi, TokensStore tokensStore) {
        this.activationApi = activationApi;
        this.authApi = authApi;
        this.tokensStore = tokensStore;
    }
}

package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.PoliciesNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.PoliciesApi;

import javax.inject.Inject;

/**
 * Implements PoliciesNetworking over what Dagger hands it.
 */
public class PoliciesNetworkingImpl implements PoliciesNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final PoliciesApi policiesApi;

    @Inject
    public PoliciesNetworkingImpl(AccessTokenValidator accessTokenValidator, PoliciesApi policiesApi) {
        this.accessTokenValidator = accessTokenValidator;
        this.policiesApi = policiesApi;
    }
}

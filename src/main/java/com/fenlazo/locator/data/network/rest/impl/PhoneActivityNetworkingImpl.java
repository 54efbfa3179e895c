package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.PhoneActivityNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.PhoneActivityApi;

import javax.inject.Inject;

/**
 * Implements PhoneActivityNetworking over what Dagger hands it.
 */
public class PhoneActivityNetworkingImpl implements PhoneActivityNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final PhoneActivityApi phoneActivityApi;

    @Inject
    public PhoneActivityNetworkingImpl(AccessTokenValidator accessTokenValidator, PhoneActivityApi phoneActivityApi) {
        this.accessTokenValidator = accessTokenValidator;
        this.phoneActivityApi = phoneActivityApi;
    }
}

package com.fenlazo.locator.data.network.vzw.subscription.impl;

import com.fenlazo.locator.data.converter.vzw.VzwSubscriptionConverter;
import com.fenlazo.locator.data.network.vzw.subscription.VzwSubscriptionNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.MeApi;
import com.fenlazo.ring.gateway.api.SubscriptionApi;

import javax.inject.Inject;

/**
 * Implements VzwSubscriptionNetworking over what Dagger hands it.
 */
public class VzwSubscriptionNetworkingImpl implements VzwSubscriptionNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final SubscriptionApi subscriptionApi;
    public final VzwSubscriptionConverter vzwSubscriptionConverter;
    public final MeApi meApi;

    @Inject
    public VzwSubscriptionNetworkingImpl(AccessTokenValidator accessTokenValidator, SubscriptionApi subscriptionApi, VzwSubscriptionConverter vzwSubscriptionConverter, MeApi meApi) {
        this.accessTokenValidator = accessTokenValidator;
        this.subscriptionApi = subscriptionApi;
        this.vzwSubscriptionConverter = vzwSubscriptionConverter;
        this.meApi = meApi;
    }
}

/*
 * Dagger builds this class through its @Inject constructor, which keeps the three dependencies in
 * public final fields. The class declares no methods of its own.
 */
package com.fenlazo.locator.data.network.rest;

import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.SubscriptionApi;

import javax.inject.Inject;

/**
 * Implements SubscriptionNetworking over what Dagger hands it.
 */
public class SubscriptionNetworkingImpl implements SubscriptionNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final SubscriptionApi subscriptionApi;
    public final IDataStore dataStore;

    @Inject
    public SubscriptionNetworkingImpl(AccessTokenValidator accessTokenValidator, SubscriptionApi subscriptionApi, IDataStore dataStore) {
        this.accessTokenValidator = accessTokenValidator;
        this.subscriptionApi = subscriptionApi;
        this.dataStore = dataStore;
    }
}

/*
 * Dagger factory for SubscriptionNetworkingImpl. Each get() asks all three providers for an
 * instance and passes them to the constructor.
 */
package com.fenlazo.locator.data.network.rest;

import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.SubscriptionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionNetworkingImpl_Factory implements Factory<SubscriptionNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<SubscriptionApi> subscriptionApiProvider;
    public final Provider<IDataStore> dataStoreProvider;

    /**
     * Only stores the providers, so nothing is resolved until get() is called.
     */
    public SubscriptionNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<SubscriptionApi> subscriptionApiProvider, Provider<IDataStore> dataStoreProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.subscriptionApiProvider = subscriptionApiProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public SubscriptionNetworkingImpl get() {
        // The argument order must follow the constructor: validator, API, then data store. Each
        // call returns a new object.
        return new SubscriptionNetworkingImpl(accessTokenValidatorProvider.get(), subscriptionApiProvider.get(), dataStoreProvider.get());
    }
}

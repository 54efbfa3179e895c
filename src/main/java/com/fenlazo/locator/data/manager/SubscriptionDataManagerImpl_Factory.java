/*
 * Builds SubscriptionDataManagerImpl for Dagger from two providers, and resolves each dependency
 * only when an instance is asked for.
 */
package com.fenlazo.locator.data.manager;

import com.fenlazo.locator.data.network.rest.SubscriptionNetworking;
import com.fenlazo.locator.data.store.IDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionDataManagerImpl_Factory implements Factory<SubscriptionDataManagerImpl> {
    public final Provider<SubscriptionNetworking> subscriptionNetworkingProvider;
    public final Provider<IDataStore> dataStoreProvider;

    public SubscriptionDataManagerImpl_Factory(Provider<SubscriptionNetworking> subscriptionNetworkingProvider, Provider<IDataStore> dataStoreProvider) {
        this.subscriptionNetworkingProvider = subscriptionNetworkingProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public SubscriptionDataManagerImpl get() {
        // Each call reads both providers and makes a new manager; whether the dependencies
        // themselves are shared depends on how those providers are scoped.
        return new SubscriptionDataManagerImpl(subscriptionNetworkingProvider.get(), dataStoreProvider.get());
    }
}

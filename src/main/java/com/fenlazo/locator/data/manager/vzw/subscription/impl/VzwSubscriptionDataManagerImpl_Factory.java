/*
 * Dagger factory for the subscription manager. Each get() takes one networking object and one data
 * store from the providers and builds a new manager.
 */
package com.fenlazo.locator.data.manager.vzw.subscription.impl;

import com.fenlazo.locator.data.manager.vzw.subscription.VzwSubscriptionDataManager;
import com.fenlazo.locator.data.network.vzw.subscription.VzwSubscriptionNetworking;
import com.fenlazo.locator.data.store.IDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VzwSubscriptionDataManagerImpl_Factory implements Factory<VzwSubscriptionDataManagerImpl> {
    public final Provider<VzwSubscriptionNetworking> vzwSubscriptionNetworkingProvider;
    public final Provider<IDataStore> dataStoreProvider;

    public VzwSubscriptionDataManagerImpl_Factory(Provider<VzwSubscriptionNetworking> vzwSubscriptionNetworkingProvider, Provider<IDataStore> dataStoreProvider) {
        this.vzwSubscriptionNetworkingProvider = vzwSubscriptionNetworkingProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public VzwSubscriptionDataManagerImpl get() {
        // Arguments follow the constructor's order: networking first, then the data store.
        return new VzwSubscriptionDataManagerImpl(vzwSubscriptionNetworkingProvider.get(), dataStoreProvider.get());
    }
}

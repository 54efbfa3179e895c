/*
 * Builds a SingleDeviceDataManagerImpl for Dagger from three providers: the networking, the data
 * store and the reactive store. Each get reads all three in the constructor's order and creates a
 * new manager, so repeated calls give distinct managers, while any sharing of their parts rests on
 * the providers.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.SingleDeviceDataManager;
import com.fenlazo.locator.data.network.rest.SingleDeviceNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.ReactiveStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleDeviceDataManagerImpl_Factory implements Factory<SingleDeviceDataManagerImpl> {
    public final Provider<SingleDeviceNetworking> singleDeviceNetworkingProvider;
    public final Provider<IDataStore> dataStoreProvider;
    public final Provider<ReactiveStore> reactiveStoreProvider;

    public SingleDeviceDataManagerImpl_Factory(Provider<SingleDeviceNetworking> singleDeviceNetworkingProvider, Provider<IDataStore> dataStoreProvider, Provider<ReactiveStore> reactiveStoreProvider) {
        this.singleDeviceNetworkingProvider = singleDeviceNetworkingProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.reactiveStoreProvider = reactiveStoreProvider;
    }

    @Override
    public SingleDeviceDataManagerImpl get() {
        return new SingleDeviceDataManagerImpl(singleDeviceNetworkingProvider.get(), dataStoreProvider.get(), reactiveStoreProvider.get());
    }
}

/*
 * Builds a ShippingInfoDataManagerImpl for Dagger from providers of the networking and the data
 * store. Each get reads both providers and constructs a new manager, so the factory keeps no
 * manager between calls, and the providers decide whether the parts are shared.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.ShippingInfoDataManager;
import com.fenlazo.locator.data.network.rest.ShippingInfoNetworking;
import com.fenlazo.locator.data.store.IDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingInfoDataManagerImpl_Factory implements Factory<ShippingInfoDataManagerImpl> {
    public final Provider<ShippingInfoNetworking> shippingInfoNetworkingProvider;
    public final Provider<IDataStore> dataStoreProvider;

    public ShippingInfoDataManagerImpl_Factory(Provider<ShippingInfoNetworking> shippingInfoNetworkingProvider, Provider<IDataStore> dataStoreProvider) {
        this.shippingInfoNetworkingProvider = shippingInfoNetworkingProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public ShippingInfoDataManagerImpl get() {
        return new ShippingInfoDataManagerImpl(shippingInfoNetworkingProvider.get(), dataStoreProvider.get());
    }
}

/*
 * Dagger factory for DeepLinkStoreImpl: every get() asks the IDataStore provider again and returns
 * a new store built on its value.
 */
package com.fenlazo.locator.data.stores.impl;

import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.DeepLinkStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeepLinkStoreImpl_Factory implements Factory<DeepLinkStoreImpl> {
    public final Provider<IDataStore> dataStoreProvider;

    public DeepLinkStoreImpl_Factory(Provider<IDataStore> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public DeepLinkStoreImpl get() {
        return new DeepLinkStoreImpl(dataStoreProvider.get());
    }
}

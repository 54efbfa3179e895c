/*
 * Dagger factory for PendingAuthDataStoreImpl: each get() reads the IDataStore provider anew and
 * returns a new store built on that value.
 */
package com.fenlazo.locator.data.stores.impl;

import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.common.locator.data.stores.PendingAuthDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendingAuthDataStoreImpl_Factory implements Factory<PendingAuthDataStoreImpl> {
    public final Provider<IDataStore> dataStoreProvider;

    public PendingAuthDataStoreImpl_Factory(Provider<IDataStore> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public PendingAuthDataStoreImpl get() {
        return new PendingAuthDataStoreImpl(dataStoreProvider.get());
    }

    /**
     * Unlike the no-argument factories, create() makes a new factory per call, since each one
     * holds its own provider.
     */
    public static PendingAuthDataStoreImpl_Factory create(Provider<IDataStore> dataStoreProvider) {
        return new PendingAuthDataStoreImpl_Factory(dataStoreProvider);
    }
}

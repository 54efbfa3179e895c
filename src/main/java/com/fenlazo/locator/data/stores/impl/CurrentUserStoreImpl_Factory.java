/*
 * Dagger factory for CurrentUserStoreImpl: each get() reads the IDataStore provider and wraps the
 * result in a new store, so no store instance is kept here.
 */
package com.fenlazo.locator.data.stores.impl;

import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.CurrentUserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentUserStoreImpl_Factory implements Factory<CurrentUserStoreImpl> {
    public final Provider<IDataStore> dataStoreProvider;

    public CurrentUserStoreImpl_Factory(Provider<IDataStore> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public CurrentUserStoreImpl get() {
        return new CurrentUserStoreImpl(dataStoreProvider.get());
    }
}

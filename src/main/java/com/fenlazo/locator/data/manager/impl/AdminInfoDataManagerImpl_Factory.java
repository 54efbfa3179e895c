/*
 * Supplies AdminInfoDataManagerImpl to Dagger from a single data store provider.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.AdminInfoDataManager;
import com.fenlazo.locator.data.store.IDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminInfoDataManagerImpl_Factory implements Factory<AdminInfoDataManagerImpl> {
    public final Provider<IDataStore> dataStoreProvider;

    public AdminInfoDataManagerImpl_Factory(Provider<IDataStore> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public AdminInfoDataManagerImpl get() {
        // Each call reads the provider again and returns a fresh manager over that store.
        return new AdminInfoDataManagerImpl(dataStoreProvider.get());
    }
}

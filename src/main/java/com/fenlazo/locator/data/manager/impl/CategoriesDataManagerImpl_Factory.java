/*
 * Supplies CategoriesDataManagerImpl to Dagger from two providers, one for the categories
 * networking and one for the data store.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.CategoriesDataManager;
import com.fenlazo.locator.data.network.rest.CategoriesNetworking;
import com.fenlazo.locator.data.store.IDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoriesDataManagerImpl_Factory implements Factory<CategoriesDataManagerImpl> {
    /**
     * The factory keeps providers rather than values, so each dependency is resolved only inside
     * get().
     */
    public final Provider<CategoriesNetworking> categoriesNetworkingProvider;
    public final Provider<IDataStore> dataStoreProvider;

    public CategoriesDataManagerImpl_Factory(Provider<CategoriesNetworking> categoriesNetworkingProvider, Provider<IDataStore> dataStoreProvider) {
        this.categoriesNetworkingProvider = categoriesNetworkingProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public CategoriesDataManagerImpl get() {
        // Each call builds a new manager from fresh reads of both providers.
        return new CategoriesDataManagerImpl(categoriesNetworkingProvider.get(), dataStoreProvider.get());
    }
}

package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.CategoriesDataManager;
import com.fenlazo.locator.data.network.rest.CategoriesNetworking;
import com.fenlazo.locator.data.store.IDataStore;

import javax.inject.Inject;

/**
 * Implements CategoriesDataManager over what Dagger hands it.
 */
public class CategoriesDataManagerImpl implements CategoriesDataManager {
    public final CategoriesNetworking categoriesNetworking;
    public final IDataStore dataStore;

    @Inject
    public CategoriesDataManagerImpl(CategoriesNetworking categoriesNetworking, IDataStore dataStore) {
        this.categoriesNetworking = categoriesNetworking;
        this.dataStore = dataStore;
    }
}

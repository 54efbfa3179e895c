/*
 * Gives the categories straight from the categories networking, with nothing cached in this class;
 * the data store is injected and held alongside.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.CategoriesDataManager;
import com.fenlazo.locator.data.network.rest.CategoriesNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.commons.cni.models.Category;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Single;

/**
 * The categories as the gateway gives them.
 */
public class CategoriesDataManagerImpl implements CategoriesDataManager {
    public final CategoriesNetworking categoriesNetworking;
    public final IDataStore dataStore;

    @Inject
    public CategoriesDataManagerImpl(CategoriesNetworking categoriesNetworking, IDataStore dataStore) {
        this.categoriesNetworking = categoriesNetworking;
        this.dataStore = dataStore;
    }

    @Override
    public Single<List<Category>> getCategories() {
        // Returns the networking's Single unchanged, so no result is stored here and its errors
        // reach the caller as they are.
        return categoriesNetworking.getCategories();
    }
}

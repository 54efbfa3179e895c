package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.CategoriesNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.CategoriesApi;

import javax.inject.Inject;

/**
 * Implements CategoriesNetworking over what Dagger hands it.
 */
public class CategoriesNetworkingImpl implements CategoriesNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final CategoriesApi categoriesApi;
    public final IDataStore dataStore;

    @Inject
    public CategoriesNetworkingImpl(AccessTokenValidator accessTokenValidator, CategoriesApi categoriesApi, IDataStore dataStore) {
        this.accessTokenValidator = accessTokenValidator;
        this.categoriesApi = categoriesApi;
        this.dataStore = dataStore;
    }
}

/*
 * Dagger factory for CategoriesNetworkingImpl that holds one provider per constructor argument:
 * the token validator, the CategoriesApi client and the data store.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.CategoriesNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.CategoriesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoriesNetworkingImpl_Factory implements Factory<CategoriesNetworkingImpl> {
    /**
     * The providers are not read here; the dependencies resolve only when get() runs.
     */
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<CategoriesApi> categoriesApiProvider;
    public final Provider<IDataStore> dataStoreProvider;

    public CategoriesNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<CategoriesApi> categoriesApiProvider, Provider<IDataStore> dataStoreProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.categoriesApiProvider = categoriesApiProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public CategoriesNetworkingImpl get() {
        // Each call constructs a new CategoriesNetworkingImpl, reading the three providers in
        // constructor order; an exception from any provider stops the build.
        return new CategoriesNetworkingImpl(accessTokenValidatorProvider.get(), categoriesApiProvider.get(), dataStoreProvider.get());
    }
}

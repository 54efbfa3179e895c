/*
 * Dagger factory for UserNetworkingImpl, holding a provider for each of its four constructor
 * arguments. Every get() call builds a new instance, pulling each dependency from its provider at
 * that moment.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.UserNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.UsersApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserNetworkingImpl_Factory implements Factory<UserNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<IDataStore> dataStoreProvider;
    public final Provider<UsersApi> usersApiProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;

    /**
     * Only stores the providers, in the same order as the constructor's parameters.
     */
    public UserNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<IDataStore> dataStoreProvider, Provider<UsersApi> usersApiProvider, Provider<ConverterFactory> converterFactoryProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.usersApiProvider = usersApiProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public UserNetworkingImpl get() {
        // Arguments are passed positionally as validator, data store, users API, converter
        // factory, so reordering the constructor's parameters needs the same change here. Nothing
        // is cached.
        return new UserNetworkingImpl(accessTokenValidatorProvider.get(), dataStoreProvider.get(), usersApiProvider.get(), converterFactoryProvider.get());
    }
}

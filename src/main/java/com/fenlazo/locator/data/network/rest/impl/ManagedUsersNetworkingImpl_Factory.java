/*
 * Lets Dagger build ManagedUsersNetworkingImpl from four providers, either through the constructor
 * or through the static create method, which does the same. Every get() resolves all four
 * providers again and returns a new instance, so sharing of the dependencies is decided by the
 * providers.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.ManagedUsersNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.GroupsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagedUsersNetworkingImpl_Factory implements Factory<ManagedUsersNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<GroupsApi> groupsApiProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;
    public final Provider<IDataStore> dataStoreProvider;

    public ManagedUsersNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<GroupsApi> groupsApiProvider, Provider<ConverterFactory> converterFactoryProvider, Provider<IDataStore> dataStoreProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.groupsApiProvider = groupsApiProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public ManagedUsersNetworkingImpl get() {
        // Arguments follow the constructor's order. The four types are distinct, so a misordered
        // call does not compile.
        return new ManagedUsersNetworkingImpl(accessTokenValidatorProvider.get(), groupsApiProvider.get(), converterFactoryProvider.get(), dataStoreProvider.get());
    }

    /**
     * Equivalent to calling the constructor: it stores the four providers and resolves none of
     * them.
     */
    public static ManagedUsersNetworkingImpl_Factory create(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<GroupsApi> groupsApiProvider, Provider<ConverterFactory> converterFactoryProvider, Provider<IDataStore> dataStoreProvider) {
        return new ManagedUsersNetworkingImpl_Factory(accessTokenValidatorProvider, groupsApiProvider, converterFactoryProvider, dataStoreProvider);
    }
}

/*
 * Dagger factory for GroupsNetworkingImpl that holds five providers, one per constructor
 * parameter. Each get() reads the token validator, groups api, invite admin api, converter factory
 * and data store, in that order, to build a new instance.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.GroupsNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.GroupsApi;
import com.fenlazo.ring.gateway.api.InviteAdminApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupsNetworkingImpl_Factory implements Factory<GroupsNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<GroupsApi> groupsApiProvider;
    public final Provider<InviteAdminApi> inviteAdminApiProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;
    public final Provider<IDataStore> dataStoreProvider;

    /**
     * Stores the providers only, so no dependency is created until get() is called.
     */
    public GroupsNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<GroupsApi> groupsApiProvider, Provider<InviteAdminApi> inviteAdminApiProvider, Provider<ConverterFactory> converterFactoryProvider, Provider<IDataStore> dataStoreProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.groupsApiProvider = groupsApiProvider;
        this.inviteAdminApiProvider = inviteAdminApiProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    /**
     * Each call builds a separate object. Whether the data store or apis are shared between
     * objects depends on how the providers were scoped.
     */
    @Override
    public GroupsNetworkingImpl get() {
        return new GroupsNetworkingImpl(accessTokenValidatorProvider.get(), groupsApiProvider.get(), inviteAdminApiProvider.get(), converterFactoryProvider.get(), dataStoreProvider.get());
    }
}

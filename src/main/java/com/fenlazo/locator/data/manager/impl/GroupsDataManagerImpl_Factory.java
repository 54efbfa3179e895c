/*
 * Dagger factory that creates GroupsDataManagerImpl from a groups networking provider and a groups
 * store provider.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.GroupsDataManager;
import com.fenlazo.locator.data.network.rest.GroupsNetworking;
import com.fenlazo.locator.data.stores.GroupsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupsDataManagerImpl_Factory implements Factory<GroupsDataManagerImpl> {
    public final Provider<GroupsNetworking> groupsNetworkingProvider;
    public final Provider<GroupsStore> groupsStoreProvider;

    public GroupsDataManagerImpl_Factory(Provider<GroupsNetworking> groupsNetworkingProvider, Provider<GroupsStore> groupsStoreProvider) {
        this.groupsNetworkingProvider = groupsNetworkingProvider;
        this.groupsStoreProvider = groupsStoreProvider;
    }

    @Override
    public GroupsDataManagerImpl get() {
        // Each call builds a new manager, asking the networking provider first and the store
        // provider second.
        return new GroupsDataManagerImpl(groupsNetworkingProvider.get(), groupsStoreProvider.get());
    }
}

/*
 * Dagger factory for GroupsStoreImpl: each get() takes the current IDataStore from its provider
 * and builds a new store around it.
 */
package com.fenlazo.locator.data.stores.impl;

import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.GroupsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupsStoreImpl_Factory implements Factory<GroupsStoreImpl> {
    public final Provider<IDataStore> dataStoreProvider;

    public GroupsStoreImpl_Factory(Provider<IDataStore> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public GroupsStoreImpl get() {
        return new GroupsStoreImpl(dataStoreProvider.get());
    }
}

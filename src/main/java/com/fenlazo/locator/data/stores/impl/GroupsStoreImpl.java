/*
 * Keeps the injected IDataStore in a public final field; the class declares no methods.
 */
package com.fenlazo.locator.data.stores.impl;

import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.GroupsStore;

import javax.inject.Inject;

/**
 * Implements GroupsStore over what Dagger hands it.
 */
public class GroupsStoreImpl implements GroupsStore {
    public final IDataStore dataStore;

    @Inject
    public GroupsStoreImpl(IDataStore dataStore) {
        this.dataStore = dataStore;
    }
}

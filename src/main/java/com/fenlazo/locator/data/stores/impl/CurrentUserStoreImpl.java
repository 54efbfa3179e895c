/*
 * Keeps the IDataStore it is built with in a public final field and declares no methods of its
 * own.
 */
package com.fenlazo.locator.data.stores.impl;

import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.CurrentUserStore;

import javax.inject.Inject;

/**
 * Implements CurrentUserStore over what Dagger hands it.
 */
public class CurrentUserStoreImpl implements CurrentUserStore {
    public final IDataStore dataStore;

    @Inject
    public CurrentUserStoreImpl(IDataStore dataStore) {
        this.dataStore = dataStore;
    }
}

/*
 * Keeps the IDataStore given to its constructor in a public final field; no methods are declared
 * in the class.
 */
package com.fenlazo.locator.data.stores.impl;

import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.common.locator.data.stores.PendingAuthDataStore;

import javax.inject.Inject;

/**
 * Implements PendingAuthDataStore over what Dagger hands it.
 */
public class PendingAuthDataStoreImpl implements PendingAuthDataStore {
    public final IDataStore dataStore;

    @Inject
    public PendingAuthDataStoreImpl(IDataStore dataStore) {
        this.dataStore = dataStore;
    }
}

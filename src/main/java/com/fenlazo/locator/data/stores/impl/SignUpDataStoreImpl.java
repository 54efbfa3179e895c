/*
 * Keeps the IDataStore it is built with in a public final field; the class declares no methods.
 */
package com.fenlazo.locator.data.stores.impl;

import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.SignUpDataStore;

import javax.inject.Inject;

/**
 * Implements SignUpDataStore over what Dagger hands it.
 */
public class SignUpDataStoreImpl implements SignUpDataStore {
    public final IDataStore dataStore;

    @Inject
    public SignUpDataStoreImpl(IDataStore dataStore) {
        this.dataStore = dataStore;
    }
}

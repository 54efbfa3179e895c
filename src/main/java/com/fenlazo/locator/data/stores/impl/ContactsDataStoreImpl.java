package com.fenlazo.locator.data.stores.impl;

import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.ReactiveStore;
import com.fenlazo.ring.common.locator.data.stores.ContactsDataStore;

import javax.inject.Inject;

/**
 * Implements ContactsDataStore over what Dagger hands it.
 */
public class ContactsDataStoreImpl implements ContactsDataStore {
    public final IDataStore dataStore;
    public final ReactiveStore reactiveStore;

    @Inject
    public ContactsDataStoreImpl(IDataStore dataStore, ReactiveStore reactiveStore) {
        this.dataStore = dataStore;
        this.reactiveStore = reactiveStore;
    }
}

/*
 * Holds only the IDataStore passed to its constructor, in a public final field; no methods are
 * declared here.
 */
package com.fenlazo.locator.data.stores.impl;

import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.DeepLinkStore;

import javax.inject.Inject;

/**
 * Implements DeepLinkStore over what Dagger hands it.
 */
public class DeepLinkStoreImpl implements DeepLinkStore {
    public final IDataStore dataStore;

    @Inject
    public DeepLinkStoreImpl(IDataStore dataStore) {
        this.dataStore = dataStore;
    }
}

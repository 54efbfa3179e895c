package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.AdminInfoDataManager;
import com.fenlazo.locator.data.store.IDataStore;

import javax.inject.Inject;

/**
 * Implements AdminInfoDataManager over what Dagger hands it.
 */
public class AdminInfoDataManagerImpl implements AdminInfoDataManager {
    public final IDataStore dataStore;

    @Inject
    public AdminInfoDataManagerImpl(IDataStore dataStore) {
        this.dataStore = dataStore;
    }
}

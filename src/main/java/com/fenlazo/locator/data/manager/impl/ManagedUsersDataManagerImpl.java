package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.FolderDataManager;
import com.fenlazo.locator.data.manager.ManagedUsersDataManager;
import com.fenlazo.locator.data.network.rest.impl.ManagedUsersNetworkingImpl;
import com.fenlazo.locator.data.store.IDataStore;

import javax.inject.Inject;

/**
 * Implements ManagedUsersDataManager over what Dagger hands it.
 */
public class ManagedUsersDataManagerImpl implements ManagedUsersDataManager {
    public final ManagedUsersNetworkingImpl managedUsersNetworkingImpl;
    public final IDataStore dataStore;
    public final FolderDataManager folderDataManager;

    @Inject
    public ManagedUsersDataManagerImpl(ManagedUsersNetworkingImpl managedUsersNetworkingImpl, IDataStore dataStore, FolderDataManager folderDataManager) {
        this.managedUsersNetworkingImpl = managedUsersNetworkingImpl;
        this.dataStore = dataStore;
        this.folderDataManager = folderDataManager;
    }
}

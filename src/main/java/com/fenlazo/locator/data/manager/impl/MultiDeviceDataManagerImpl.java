package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.data.manager.FolderDataManager;
import com.fenlazo.locator.data.manager.MultiDeviceDataManager;
import com.fenlazo.locator.data.network.rest.MultiDeviceNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.CurrentGroupStore;
import com.fenlazo.locator.data.stores.ReactiveStore;

import javax.inject.Inject;

/**
 * Implements MultiDeviceDataManager over what Dagger hands it.
 */
public class MultiDeviceDataManagerImpl implements MultiDeviceDataManager {
    public final MultiDeviceNetworking multiDeviceNetworking;
    public final IDataStore dataStore;
    public final ReactiveStore reactiveStore;
    public final CurrentGroupStore currentGroupStore;
    public final FolderDataManager folderDataManager;
    public final MeService meService;

    @Inject
    public MultiDeviceDataManagerImpl(MultiDeviceNetworking multiDeviceNetworking, IDataStore dataStore, ReactiveStore reactiveStore, CurrentGroupStore currentGroupStore, FolderDataManager folderDataManager, MeService meService) {
        this.multiDeviceNetworking = multiDeviceNetworking;
        this.dataStore = dataStore;
        this.reactiveStore = reactiveStore;
        this.currentGroupStore = currentGroupStore;
        this.folderDataManager = folderDataManager;
        this.meService = meService;
    }
}

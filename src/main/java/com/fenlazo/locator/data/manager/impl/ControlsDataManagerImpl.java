/*
 * Pauses or resumes internet access for a folder in a group by handing the call to the controls
 * networking. The data store is injected and held, but the pause call does not use it.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.ControlsDataManager;
import com.fenlazo.locator.data.network.rest.impl.ControlsNetworkingImpl;
import com.fenlazo.locator.data.store.IDataStore;

import io.reactivex.Completable;

import javax.inject.Inject;

/**
 * Implements ControlsDataManager over what Dagger hands it.
 */
public class ControlsDataManagerImpl implements ControlsDataManager {
    public final ControlsNetworkingImpl controlsNetworkingImpl;
    public final IDataStore dataStore;

    @Inject
    public ControlsDataManagerImpl(ControlsNetworkingImpl controlsNetworkingImpl, IDataStore dataStore) {
        this.controlsNetworkingImpl = controlsNetworkingImpl;
        this.dataStore = dataStore;
    }

    @Override
    public Completable setInternetPaused(String groupId, String folderId, boolean paused) {
        // Returns the networking's Completable unchanged, so its errors reach the caller.
        return controlsNetworkingImpl.setInternetPaused(groupId, folderId, paused);
    }
}

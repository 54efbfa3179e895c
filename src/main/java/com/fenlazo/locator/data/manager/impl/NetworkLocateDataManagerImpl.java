/*
 * Stores one injected NetworkLocateNetworking in a public final field and declares no other
 * members.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.NetworkLocateDataManager;
import com.fenlazo.locator.data.network.rest.NetworkLocateNetworking;

import javax.inject.Inject;

/**
 * Implements NetworkLocateDataManager over what Dagger hands it.
 */
public class NetworkLocateDataManagerImpl implements NetworkLocateDataManager {
    public final NetworkLocateNetworking networkLocateNetworking;

    @Inject
    public NetworkLocateDataManagerImpl(NetworkLocateNetworking networkLocateNetworking) {
        this.networkLocateNetworking = networkLocateNetworking;
    }
}

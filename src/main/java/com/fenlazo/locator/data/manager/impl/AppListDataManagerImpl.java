package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.AppListDataManager;
import com.fenlazo.locator.data.network.rest.SingleDeviceNetworking;

import javax.inject.Inject;

/**
 * Implements AppListDataManager over what Dagger hands it.
 */
public class AppListDataManagerImpl implements AppListDataManager {
    public final SingleDeviceNetworking singleDeviceNetworking;

    @Inject
    public AppListDataManagerImpl(SingleDeviceNetworking singleDeviceNetworking) {
        this.singleDeviceNetworking = singleDeviceNetworking;
    }
}

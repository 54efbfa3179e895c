package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.AppListDataManager;
import com.fenlazo.locator.data.network.rest.SingleDeviceNetworking;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Completable;

/**
 * Sends a device's app list through the device calls of the gateway; nothing is stored here.
 */
public class AppListDataManagerImpl implements AppListDataManager {
    public final SingleDeviceNetworking singleDeviceNetworking;

    @Inject
    public AppListDataManagerImpl(SingleDeviceNetworking singleDeviceNetworking) {
        this.singleDeviceNetworking = singleDeviceNetworking;
    }

    @Override
    public Completable uploadAppList(String groupId, String userId, String deviceId, List<?> apps) {
        return singleDeviceNetworking.uploadAppList(groupId, userId, deviceId, apps);
    }
}

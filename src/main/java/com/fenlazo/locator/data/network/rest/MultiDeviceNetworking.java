/*
 * Reads a group's devices and changes them: add, delete, and move several into one folder.
 */
package com.fenlazo.locator.data.network.rest;

import com.fenlazo.ring.commons.entities.device.LogicalDevice;
import com.fenlazo.ring.gateway.model.ClientDeviceClass;
import com.fenlazo.ring.gateway.model.ClientOs;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Gateway calls of the family's devices and the folders (profiles) they are in.
 */
public interface MultiDeviceNetworking {
    Single<List<LogicalDevice>> getDevices(String groupId);

    /**
     * As a Completable, this reports success or failure only, not the stored device.
     */
    Completable addDevice(String groupId, String userId, String deviceId, String modelName, String vendor,
                          ClientOs os, ClientDeviceClass deviceClass, String name);

    Completable deleteDevice(String groupId, String deviceId);

    /**
     * deviceIds may name several devices, and all of them go to the one folderId.
     */
    Completable assignDevices(String groupId, String folderId, List<String> deviceIds);
}

package com.fenlazo.locator.data.manager;

import com.fenlazo.ring.commons.entities.Folder;
import com.fenlazo.ring.commons.entities.device.LogicalDevice;
import com.fenlazo.ring.gateway.model.ClientDeviceClass;
import com.fenlazo.ring.gateway.model.ClientOs;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * The current family's devices: loaded from the gateway into the store, read from the store as
 * streams, moved between folders (profiles).
 */
public interface MultiDeviceDataManager {
    Completable deleteDevice(String deviceId);

    Flowable<LogicalDevice> getDeviceStream(String deviceId);

    Single<LogicalDevice> getDeviceById(String deviceId);

    Single<List<LogicalDevice>> getActiveDevices();

    Flowable<List<LogicalDevice>> getActiveDevicesStream();

    /** Loads the devices from the gateway and stores them. */
    Single<List<LogicalDevice>> getDevices();

    Flowable<List<LogicalDevice>> getDevicesStream();

    Completable assignDevices(Folder newFolder, List<LogicalDevice> devices);

    /** Reports a device of the signed-in user (name may be null). */
    Completable addDevice(String deviceId, String modelName, String vendor, ClientOs os, ClientDeviceClass deviceClass, String name);
}

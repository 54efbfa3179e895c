package com.fenlazo.locator.data.network.rest;

import java.util.List;

import io.reactivex.Completable;

/**
 * Gateway calls about one member's device.
 */
public interface SingleDeviceNetworking {
    /** Sends the list of apps installed on the device. */
    Completable uploadAppList(String groupId, String userId, String deviceId, List<?> apps);
}

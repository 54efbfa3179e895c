package com.fenlazo.locator.data.manager;

import java.util.List;

import io.reactivex.Completable;

/**
 * The list of apps installed on a member's device.
 */
public interface AppListDataManager {
    /** Sends the device's app list to the gateway. */
    Completable uploadAppList(String groupId, String userId, String deviceId, List<?> apps);
}

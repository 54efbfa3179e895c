package com.fenlazo.locator.data.manager;

import com.fenlazo.ring.gateway.model.UpgradeConfig;

import io.reactivex.Single;

/**
 * The gateway's upgrade instruction for this app version.
 */
public interface UpgradeConfigDataManager {
    Single<UpgradeConfig> getUpgradeConfig(String clientVersion);
}

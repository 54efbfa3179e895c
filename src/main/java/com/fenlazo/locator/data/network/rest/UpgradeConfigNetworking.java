package com.fenlazo.locator.data.network.rest;

import com.fenlazo.ring.gateway.model.UpgradeConfig;

import io.reactivex.Single;

/**
 * Gateway call that tells whether this app version must or may be upgraded.
 */
public interface UpgradeConfigNetworking {
    Single<UpgradeConfig> getUpgradeConfig(String clientVersion);
}

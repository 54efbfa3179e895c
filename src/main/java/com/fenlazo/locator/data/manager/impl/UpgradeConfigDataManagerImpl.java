package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.UpgradeConfigDataManager;
import com.fenlazo.locator.data.network.rest.UpgradeConfigNetworking;
import com.fenlazo.ring.gateway.model.UpgradeConfig;

import javax.inject.Inject;

import io.reactivex.Single;

/**
 * Asks the gateway each time; the instruction is not kept, so a new forced upgrade shows at the
 * next start.
 */
public class UpgradeConfigDataManagerImpl implements UpgradeConfigDataManager {
    public final UpgradeConfigNetworking upgradeConfigNetworking;

    @Inject
    public UpgradeConfigDataManagerImpl(UpgradeConfigNetworking upgradeConfigNetworking) {
        this.upgradeConfigNetworking = upgradeConfigNetworking;
    }

    @Override
    public Single<UpgradeConfig> getUpgradeConfig(String clientVersion) {
        return upgradeConfigNetworking.getUpgradeConfig(clientVersion);
    }
}

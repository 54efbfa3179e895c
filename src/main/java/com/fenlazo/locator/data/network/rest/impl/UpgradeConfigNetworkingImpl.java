/*
 * Fetches the upgrade config without an access token. It sends a fixed platform value along with
 * the caller's version, a correlation id and a user agent.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.UpgradeConfigNetworking;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;
import com.fenlazo.ring.gateway.api.UpgradeConfigApi;
import com.fenlazo.ring.gateway.model.ClientPlatform;
import com.fenlazo.ring.gateway.model.UpgradeConfig;

import javax.inject.Inject;

import io.reactivex.Single;

/**
 * Asks the gateway what the Android client of the given version has to do.
 */
public class UpgradeConfigNetworkingImpl implements UpgradeConfigNetworking {
    public final UpgradeConfigApi upgradeConfigApi;

    @Inject
    public UpgradeConfigNetworkingImpl(UpgradeConfigApi upgradeConfigApi) {
        this.upgradeConfigApi = upgradeConfigApi;
    }

    @Override
    public Single<UpgradeConfig> getUpgradeConfig(String clientVersion) {
        // The platform text is whatever ClientPlatform.ANDROID.toString() returns. firstOrError
        // keeps the first item and turns an empty response into NoSuchElementException.
        return upgradeConfigApi.getUpgradeConfig(ClientPlatform.ANDROID.toString(), clientVersion,
                CorrelationId.get(), UserAgent.get()).firstOrError();
    }
}

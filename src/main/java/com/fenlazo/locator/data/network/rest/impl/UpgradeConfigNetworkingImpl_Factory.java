/*
 * Dagger factory for UpgradeConfigNetworkingImpl. Each get() call builds a new instance around the
 * API provider's current value.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.UpgradeConfigNetworking;
import com.fenlazo.ring.gateway.api.UpgradeConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpgradeConfigNetworkingImpl_Factory implements Factory<UpgradeConfigNetworkingImpl> {
    public final Provider<UpgradeConfigApi> upgradeConfigApiProvider;

    public UpgradeConfigNetworkingImpl_Factory(Provider<UpgradeConfigApi> upgradeConfigApiProvider) {
        this.upgradeConfigApiProvider = upgradeConfigApiProvider;
    }

    @Override
    public UpgradeConfigNetworkingImpl get() {
        // Fresh object each call; no caching.
        return new UpgradeConfigNetworkingImpl(upgradeConfigApiProvider.get());
    }
}

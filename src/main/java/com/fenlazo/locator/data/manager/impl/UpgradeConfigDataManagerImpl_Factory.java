/*
 * Builds an UpgradeConfigDataManagerImpl for Dagger from one networking provider. get reads that
 * provider on each call and wraps the value in a new manager, keeping no instance between calls.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.UpgradeConfigDataManager;
import com.fenlazo.locator.data.network.rest.UpgradeConfigNetworking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpgradeConfigDataManagerImpl_Factory implements Factory<UpgradeConfigDataManagerImpl> {
    public final Provider<UpgradeConfigNetworking> upgradeConfigNetworkingProvider;

    public UpgradeConfigDataManagerImpl_Factory(Provider<UpgradeConfigNetworking> upgradeConfigNetworkingProvider) {
        this.upgradeConfigNetworkingProvider = upgradeConfigNetworkingProvider;
    }

    @Override
    public UpgradeConfigDataManagerImpl get() {
        return new UpgradeConfigDataManagerImpl(upgradeConfigNetworkingProvider.get());
    }
}

/*
 * Builds an UpgradeConfigServiceImpl for Dagger from three providers: the upgrade-config data
 * manager, the resource provider, and a String holding the app version name.
 */
package com.fenlazo.locator.bizlogic.upgradeconfig;

import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.data.manager.UpgradeConfigDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpgradeConfigServiceImpl_Factory implements Factory<UpgradeConfigServiceImpl> {
    public final Provider<UpgradeConfigDataManager> upgradeConfigDataManagerProvider;
    public final Provider<ResourceProvider> resourceProviderProvider;
    /**
     * The version name comes through the graph as a plain String provider, so the graph's String
     * binding decides which value the service receives.
     */
    public final Provider<String> appVersionNameProvider;

    public UpgradeConfigServiceImpl_Factory(Provider<UpgradeConfigDataManager> upgradeConfigDataManagerProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<String> appVersionNameProvider) {
        this.upgradeConfigDataManagerProvider = upgradeConfigDataManagerProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.appVersionNameProvider = appVersionNameProvider;
    }

    @Override
    public UpgradeConfigServiceImpl get() {
        // Each call builds a new service and asks every provider again, passing the results in the
        // constructor's parameter order.
        return new UpgradeConfigServiceImpl(upgradeConfigDataManagerProvider.get(), resourceProviderProvider.get(), appVersionNameProvider.get());
    }
}

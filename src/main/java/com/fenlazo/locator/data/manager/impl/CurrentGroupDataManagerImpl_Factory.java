/*
 * Dagger factory that builds a CurrentGroupDataManagerImpl from a current-group store and an
 * overview data manager, each drawn from its own provider.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.stores.CurrentGroupStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentGroupDataManagerImpl_Factory implements Factory<CurrentGroupDataManagerImpl> {
    public final Provider<CurrentGroupStore> currentGroupStoreProvider;
    public final Provider<OverviewDataManager> overviewDataManagerProvider;

    public CurrentGroupDataManagerImpl_Factory(Provider<CurrentGroupStore> currentGroupStoreProvider, Provider<OverviewDataManager> overviewDataManagerProvider) {
        this.currentGroupStoreProvider = currentGroupStoreProvider;
        this.overviewDataManagerProvider = overviewDataManagerProvider;
    }

    @Override
    public CurrentGroupDataManagerImpl get() {
        // A new instance comes back on every call, and both providers are asked again each time.
        // Whether the store and overview manager are shared depends on how those providers were
        // bound.
        return new CurrentGroupDataManagerImpl(currentGroupStoreProvider.get(), overviewDataManagerProvider.get());
    }
}

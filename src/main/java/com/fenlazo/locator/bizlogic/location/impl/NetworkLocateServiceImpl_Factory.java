/*
 * Builds a NetworkLocateServiceImpl from Providers for the network-locate, current-user and
 * overview data managers. The static create() makes the factory, and get() makes a new service
 * from the resolved dependencies on each call.
 */
package com.fenlazo.locator.bizlogic.location.impl;

import com.fenlazo.locator.data.manager.CurrentUserDataManager;
import com.fenlazo.locator.data.manager.NetworkLocateDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkLocateServiceImpl_Factory implements Factory<NetworkLocateServiceImpl> {
    public final Provider<NetworkLocateDataManager> networkLocateDataManagerProvider;
    public final Provider<CurrentUserDataManager> currentUserDataManagerProvider;
    public final Provider<OverviewDataManager> overviewDataManagerProvider;

    /**
     * Only stores the Providers, so building the factory creates no data manager.
     */
    public NetworkLocateServiceImpl_Factory(Provider<NetworkLocateDataManager> networkLocateDataManagerProvider, Provider<CurrentUserDataManager> currentUserDataManagerProvider, Provider<OverviewDataManager> overviewDataManagerProvider) {
        this.networkLocateDataManagerProvider = networkLocateDataManagerProvider;
        this.currentUserDataManagerProvider = currentUserDataManagerProvider;
        this.overviewDataManagerProvider = overviewDataManagerProvider;
    }

    @Override
    public NetworkLocateServiceImpl get() {
        // Resolves the three Providers left to right in constructor order. If one throws, no
        // service is built.
        return new NetworkLocateServiceImpl(networkLocateDataManagerProvider.get(), currentUserDataManagerProvider.get(), overviewDataManagerProvider.get());
    }

    /**
     * Returns a new factory on each call. No factory instance is shared.
     */
    public static NetworkLocateServiceImpl_Factory create(Provider<NetworkLocateDataManager> networkLocateDataManagerProvider, Provider<CurrentUserDataManager> currentUserDataManagerProvider, Provider<OverviewDataManager> overviewDataManagerProvider) {
        return new NetworkLocateServiceImpl_Factory(networkLocateDataManagerProvider, currentUserDataManagerProvider, overviewDataManagerProvider);
    }
}

/*
 * Dagger factory that keeps one provider and builds a new NetworkLocateDataManagerImpl from it on
 * each get.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.NetworkLocateDataManager;
import com.fenlazo.locator.data.network.rest.NetworkLocateNetworking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkLocateDataManagerImpl_Factory implements Factory<NetworkLocateDataManagerImpl> {
    public final Provider<NetworkLocateNetworking> networkLocateNetworkingProvider;

    public NetworkLocateDataManagerImpl_Factory(Provider<NetworkLocateNetworking> networkLocateNetworkingProvider) {
        this.networkLocateNetworkingProvider = networkLocateNetworkingProvider;
    }

    @Override
    public NetworkLocateDataManagerImpl get() {
        return new NetworkLocateDataManagerImpl(networkLocateNetworkingProvider.get());
    }

    /**
     * Only wraps the provider, so creating the factory never builds the networking object; that
     * happens at get.
     */
    public static NetworkLocateDataManagerImpl_Factory create(Provider<NetworkLocateNetworking> networkLocateNetworkingProvider) {
        return new NetworkLocateDataManagerImpl_Factory(networkLocateNetworkingProvider);
    }
}

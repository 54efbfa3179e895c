/*
 * Builds ScreenTimeDataManagerImpl for Dagger from four providers: networking, window store,
 * package resolver and context. The providers are only stored at construction and are read when
 * get() runs, so building the factory pulls nothing from the graph. Each get() calls every
 * provider once and makes a new data manager. Whether its package resolver is the same one held by
 * the window store or the networking object is decided by that provider, not here.
 */
package com.fenlazo.screentime.common.data.manager.impl;

import android.content.Context;
import com.fenlazo.screentime.common.data.ScreenTimePackageResolver;
import com.fenlazo.screentime.common.data.ScreenTimeWindowStore;
import com.fenlazo.screentime.common.data.network.rest.ScreenTimeNetworking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenTimeDataManagerImpl_Factory implements Factory<ScreenTimeDataManagerImpl> {
    public final Provider<ScreenTimeNetworking> screenTimeNetworkingProvider;
    public final Provider<ScreenTimeWindowStore> screenTimeWindowStoreProvider;
    public final Provider<ScreenTimePackageResolver> screenTimePackageResolverProvider;
    public final Provider<Context> contextProvider;

    public ScreenTimeDataManagerImpl_Factory(Provider<ScreenTimeNetworking> screenTimeNetworkingProvider, Provider<ScreenTimeWindowStore> screenTimeWindowStoreProvider, Provider<ScreenTimePackageResolver> screenTimePackageResolverProvider, Provider<Context> contextProvider) {
        this.screenTimeNetworkingProvider = screenTimeNetworkingProvider;
        this.screenTimeWindowStoreProvider = screenTimeWindowStoreProvider;
        this.screenTimePackageResolverProvider = screenTimePackageResolverProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ScreenTimeDataManagerImpl get() {
        // Java evaluates the arguments left to right. So if the networking provider throws, the
        // other three providers are never asked and no manager is made.
        return new ScreenTimeDataManagerImpl(screenTimeNetworkingProvider.get(), screenTimeWindowStoreProvider.get(), screenTimePackageResolverProvider.get(), contextProvider.get());
    }

    public static ScreenTimeDataManagerImpl_Factory create(Provider<ScreenTimeNetworking> screenTimeNetworkingProvider, Provider<ScreenTimeWindowStore> screenTimeWindowStoreProvider, Provider<ScreenTimePackageResolver> screenTimePackageResolverProvider, Provider<Context> contextProvider) {
        return new ScreenTimeDataManagerImpl_Factory(screenTimeNetworkingProvider, screenTimeWindowStoreProvider, screenTimePackageResolverProvider, contextProvider);
    }
}

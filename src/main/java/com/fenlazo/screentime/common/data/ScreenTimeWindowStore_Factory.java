/*
 * Builds ScreenTimeWindowStore for Dagger from two providers held since construction. Each get()
 * asks both providers afresh and passes the data store first and the package resolver second,
 * matching the constructor. So a new store is made on every call.
 */
package com.fenlazo.screentime.common.data;

import com.fenlazo.locator.data.store.IDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenTimeWindowStore_Factory implements Factory<ScreenTimeWindowStore> {
    public final Provider<IDataStore> dataStoreProvider;
    public final Provider<ScreenTimePackageResolver> screenTimePackageResolverProvider;

    public ScreenTimeWindowStore_Factory(Provider<IDataStore> dataStoreProvider, Provider<ScreenTimePackageResolver> screenTimePackageResolverProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.screenTimePackageResolverProvider = screenTimePackageResolverProvider;
    }

    @Override
    public ScreenTimeWindowStore get() {
        return new ScreenTimeWindowStore(dataStoreProvider.get(), screenTimePackageResolverProvider.get());
    }

    /**
     * Static way to make the factory, taking the two providers in constructor order.
     */
    public static ScreenTimeWindowStore_Factory create(Provider<IDataStore> dataStoreProvider, Provider<ScreenTimePackageResolver> screenTimePackageResolverProvider) {
        return new ScreenTimeWindowStore_Factory(dataStoreProvider, screenTimePackageResolverProvider);
    }
}

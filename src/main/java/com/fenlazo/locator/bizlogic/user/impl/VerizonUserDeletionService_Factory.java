/*
 * Builds VerizonUserDeletionService for Dagger from providers of the current group-and-user
 * service, the VzwSubscriptionService and the data store.
 */
package com.fenlazo.locator.bizlogic.user.impl;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService;
import com.fenlazo.locator.data.store.IDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerizonUserDeletionService_Factory implements Factory<VerizonUserDeletionService> {
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<VzwSubscriptionService> vzwSubscriptionServiceProvider;
    /**
     * Stored unresolved; the data store is fetched only when get() runs.
     */
    public final Provider<IDataStore> dataStoreProvider;

    public VerizonUserDeletionService_Factory(Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<VzwSubscriptionService> vzwSubscriptionServiceProvider, Provider<IDataStore> dataStoreProvider) {
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.vzwSubscriptionServiceProvider = vzwSubscriptionServiceProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public VerizonUserDeletionService get() {
        // Each call asks all three providers again and passes their results, in constructor order,
        // to a new service; the three types differ, so swapped arguments would fail to compile.
        return new VerizonUserDeletionService(currentGroupAndUserServiceProvider.get(), vzwSubscriptionServiceProvider.get(), dataStoreProvider.get());
    }
}

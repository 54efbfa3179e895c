/*
 * Builds SingleDeviceServiceImpl for the dependency graph. Each get takes one value from each of
 * four Providers and creates a new service: the current group and user service, the user finder,
 * the data manager and the networking, in the constructor's order. The device map lives inside
 * each service, so devices stored through one instance are not visible through another.
 */
package com.fenlazo.locator.bizlogic.contentfiltering.impl;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.data.manager.SingleDeviceDataManager;
import com.fenlazo.locator.data.network.rest.MultiDeviceNetworking;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SingleDeviceServiceImpl_Factory implements Factory<SingleDeviceServiceImpl> {
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<UserFinderService> userFinderServiceProvider;
    public final Provider<SingleDeviceDataManager> singleDeviceDataManagerProvider;
    public final Provider<MultiDeviceNetworking> multiDeviceNetworkingProvider;

    public SingleDeviceServiceImpl_Factory(Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<UserFinderService> userFinderServiceProvider, Provider<SingleDeviceDataManager> singleDeviceDataManagerProvider, Provider<MultiDeviceNetworking> multiDeviceNetworkingProvider) {
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.userFinderServiceProvider = userFinderServiceProvider;
        this.singleDeviceDataManagerProvider = singleDeviceDataManagerProvider;
        this.multiDeviceNetworkingProvider = multiDeviceNetworkingProvider;
    }

    /**
     * Each call queries the providers anew, so their own scoping decides whether dependencies are
     * shared.
     */
    @Override
    public SingleDeviceServiceImpl get() {
        return new SingleDeviceServiceImpl(currentGroupAndUserServiceProvider.get(), userFinderServiceProvider.get(), singleDeviceDataManagerProvider.get(), multiDeviceNetworkingProvider.get());
    }
}

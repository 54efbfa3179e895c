/*
 * Builds a LocationRequestServiceImpl from five Providers. The constructor only stores them. get()
 * resolves each one and passes the results in the order the service's constructor declares,
 * producing a new service every time.
 */
package com.fenlazo.locator.bizlogic.location.impl;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationStateService;
import com.fenlazo.locator.data.manager.LocationRequestDataManager;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no built instance. Any single or scoped instance has to come from how the Providers or
 * this factory are bound.
 */
public final class LocationRequestServiceImpl_Factory implements Factory<LocationRequestServiceImpl> {
    public final Provider<LocationRequestDataManager> locationRequestDataManagerProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<OverviewService> overviewServiceProvider;
    public final Provider<LocationStore> locationStoreProvider;
    public final Provider<LocalDeviceLocationStateService> localDeviceLocationStateServiceProvider;

    /**
     * Stores the Providers without calling them, so building this factory creates none of the
     * dependencies.
     */
    public LocationRequestServiceImpl_Factory(Provider<LocationRequestDataManager> locationRequestDataManagerProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<OverviewService> overviewServiceProvider, Provider<LocationStore> locationStoreProvider, Provider<LocalDeviceLocationStateService> localDeviceLocationStateServiceProvider) {
        this.locationRequestDataManagerProvider = locationRequestDataManagerProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.overviewServiceProvider = overviewServiceProvider;
        this.locationStoreProvider = locationStoreProvider;
        this.localDeviceLocationStateServiceProvider = localDeviceLocationStateServiceProvider;
    }

    @Override
    public LocationRequestServiceImpl get() {
        // Makes five Provider calls per get(), left to right. An exception from any of them stops
        // construction and reaches the caller.
        return new LocationRequestServiceImpl(locationRequestDataManagerProvider.get(), currentGroupAndUserServiceProvider.get(), overviewServiceProvider.get(), locationStoreProvider.get(), localDeviceLocationStateServiceProvider.get());
    }
}

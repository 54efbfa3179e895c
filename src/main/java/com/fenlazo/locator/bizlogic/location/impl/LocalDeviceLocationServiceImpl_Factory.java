/*
 * Builds LocalDeviceLocationServiceImpl from six providers held in final fields:
 * CurrentGroupAndUserService, LastKnownLocationService, LocationStore, Context,
 * LocationPublisherService and OverviewService. The constructor only stores them; get() resolves
 * all of them and creates a new service per call.
 */
package com.fenlazo.locator.bizlogic.location.impl;

import android.content.Context;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.location.LastKnownLocationService;
import com.fenlazo.locator.bizlogic.location.LocationPublisherService;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalDeviceLocationServiceImpl_Factory implements Factory<LocalDeviceLocationServiceImpl> {
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<LastKnownLocationService> lastKnownLocationServiceProvider;
    public final Provider<LocationStore> locationStoreProvider;
    /**
     * The Context handed to the service is what it later uses for the LocationManager and the
     * permission check.
     */
    public final Provider<Context> contextProvider;
    /**
     * Supplies the publisher whose startStreaming the service calls when location is on and
     * allowed.
     */
    public final Provider<LocationPublisherService> locationPublisherServiceProvider;
    public final Provider<OverviewService> overviewServiceProvider;

    public LocalDeviceLocationServiceImpl_Factory(Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<LastKnownLocationService> lastKnownLocationServiceProvider, Provider<LocationStore> locationStoreProvider, Provider<Context> contextProvider, Provider<LocationPublisherService> locationPublisherServiceProvider, Provider<OverviewService> overviewServiceProvider) {
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.lastKnownLocationServiceProvider = lastKnownLocationServiceProvider;
        this.locationStoreProvider = locationStoreProvider;
        this.contextProvider = contextProvider;
        this.locationPublisherServiceProvider = locationPublisherServiceProvider;
        this.overviewServiceProvider = overviewServiceProvider;
    }

    @Override
    public LocalDeviceLocationServiceImpl get() {
        // Providers are asked in constructor order on each call; a provider that throws makes
        // get() throw before any service exists.
        return new LocalDeviceLocationServiceImpl(currentGroupAndUserServiceProvider.get(), lastKnownLocationServiceProvider.get(), locationStoreProvider.get(), contextProvider.get(), locationPublisherServiceProvider.get(), overviewServiceProvider.get());
    }
}

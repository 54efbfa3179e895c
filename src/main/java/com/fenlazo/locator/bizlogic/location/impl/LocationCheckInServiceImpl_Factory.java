/*
 * Builds LocationCheckInServiceImpl: five dependencies are taken from their providers on each
 * get(), while HistoryService is passed as a Lazy so it is resolved only when the service first
 * needs it.
 */
package com.fenlazo.locator.bizlogic.location.impl;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.history.HistoryService;
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationService;
import com.fenlazo.locator.data.manager.LocationCheckInDataManager;
import com.fenlazo.locator.data.network.pubsub.EventPublisher;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationCheckInServiceImpl_Factory implements Factory<LocationCheckInServiceImpl> {
    public final Provider<LocationCheckInDataManager> locationCheckInDataManagerProvider;
    public final Provider<LocalDeviceLocationService> localDeviceLocationServiceProvider;
    public final Provider<EventPublisher> eventPublisherProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<OverviewService> overviewServiceProvider;
    /**
     * Kept as a Provider rather than called in get(), so building the check-in service does not
     * itself build the history service.
     */
    public final Provider<HistoryService> historyServiceProvider;

    /**
     * Only stores the six providers.
     */
    public LocationCheckInServiceImpl_Factory(Provider<LocationCheckInDataManager> locationCheckInDataManagerProvider, Provider<LocalDeviceLocationService> localDeviceLocationServiceProvider, Provider<EventPublisher> eventPublisherProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<OverviewService> overviewServiceProvider, Provider<HistoryService> historyServiceProvider) {
        this.locationCheckInDataManagerProvider = locationCheckInDataManagerProvider;
        this.localDeviceLocationServiceProvider = localDeviceLocationServiceProvider;
        this.eventPublisherProvider = eventPublisherProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.overviewServiceProvider = overviewServiceProvider;
        this.historyServiceProvider = historyServiceProvider;
    }

    @Override
    public LocationCheckInServiceImpl get() {
        // DoubleCheck.lazy asks the provider once, on the first Lazy.get(), and caches the result
        // for that Lazy; each new service gets its own Lazy, so the history service is looked up
        // at most once per check-in service instance.
        return new LocationCheckInServiceImpl(locationCheckInDataManagerProvider.get(), localDeviceLocationServiceProvider.get(), eventPublisherProvider.get(), currentGroupAndUserServiceProvider.get(), overviewServiceProvider.get(), DoubleCheck.lazy(historyServiceProvider));
    }
}

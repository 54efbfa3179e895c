/*
 * Builds a LocationStatePublisherServiceImpl from the EventPublisher, CurrentGroupDataManager and
 * OverviewDataManager Providers. It makes a new service on each get().
 */
package com.fenlazo.locator.bizlogic.location.impl;

import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.network.pubsub.EventPublisher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps no built service. Any reuse comes from how this factory is bound.
 */
public final class LocationStatePublisherServiceImpl_Factory implements Factory<LocationStatePublisherServiceImpl> {
    public final Provider<EventPublisher> eventPublisherProvider;
    public final Provider<CurrentGroupDataManager> currentGroupDataManagerProvider;
    public final Provider<OverviewDataManager> overviewDataManagerProvider;

    public LocationStatePublisherServiceImpl_Factory(Provider<EventPublisher> eventPublisherProvider, Provider<CurrentGroupDataManager> currentGroupDataManagerProvider, Provider<OverviewDataManager> overviewDataManagerProvider) {
        this.eventPublisherProvider = eventPublisherProvider;
        this.currentGroupDataManagerProvider = currentGroupDataManagerProvider;
        this.overviewDataManagerProvider = overviewDataManagerProvider;
    }

    @Override
    public LocationStatePublisherServiceImpl get() {
        // Resolves the three Providers in constructor order. An exception from any of them means
        // no service is built.
        return new LocationStatePublisherServiceImpl(eventPublisherProvider.get(), currentGroupDataManagerProvider.get(), overviewDataManagerProvider.get());
    }
}

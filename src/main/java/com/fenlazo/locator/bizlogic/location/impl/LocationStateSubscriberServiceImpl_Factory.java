/*
 * Builds a LocationStateSubscriberServiceImpl from three Providers. get() resolves them and makes
 * a new service on each call. The static create() turns a set of Providers into a factory without
 * calling any of them.
 */
package com.fenlazo.locator.bizlogic.location.impl;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.location.LastKnownLocationSettingsService;
import com.fenlazo.locator.data.network.pubsub.EventSubscriber;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationStateSubscriberServiceImpl_Factory implements Factory<LocationStateSubscriberServiceImpl> {
    public final Provider<EventSubscriber> eventSubscriberProvider;
    public final Provider<LastKnownLocationSettingsService> lastKnownLocationSettingsServiceProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;

    /**
     * Storing the Providers calls none of them. The event subscriber, the settings service and the
     * group-and-user service are created only when get() runs.
     */
    public LocationStateSubscriberServiceImpl_Factory(Provider<EventSubscriber> eventSubscriberProvider, Provider<LastKnownLocationSettingsService> lastKnownLocationSettingsServiceProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider) {
        this.eventSubscriberProvider = eventSubscriberProvider;
        this.lastKnownLocationSettingsServiceProvider = lastKnownLocationSettingsServiceProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
    }

    @Override
    public LocationStateSubscriberServiceImpl get() {
        // Each call asks every Provider again and returns a new service.
        return new LocationStateSubscriberServiceImpl(eventSubscriberProvider.get(), lastKnownLocationSettingsServiceProvider.get(), currentGroupAndUserServiceProvider.get());
    }

    /**
     * Returns a new factory on every call. Two calls with the same Providers give two separate
     * factories that behave alike.
     */
    public static LocationStateSubscriberServiceImpl_Factory create(Provider<EventSubscriber> eventSubscriberProvider, Provider<LastKnownLocationSettingsService> lastKnownLocationSettingsServiceProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider) {
        return new LocationStateSubscriberServiceImpl_Factory(eventSubscriberProvider, lastKnownLocationSettingsServiceProvider, currentGroupAndUserServiceProvider);
    }
}

/*
 * Builds a LocationPublisherUtilImpl from one OverviewService Provider, which is asked again on
 * each get().
 */
package com.fenlazo.locator.bizlogic.location.impl;

import com.fenlazo.ring.common.locator.bizlogic.OverviewService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationPublisherUtilImpl_Factory implements Factory<LocationPublisherUtilImpl> {
    public final Provider<OverviewService> overviewServiceProvider;

    public LocationPublisherUtilImpl_Factory(Provider<OverviewService> overviewServiceProvider) {
        this.overviewServiceProvider = overviewServiceProvider;
    }

    @Override
    public LocationPublisherUtilImpl get() {
        // Nothing is cached here, so each call returns a new instance.
        return new LocationPublisherUtilImpl(overviewServiceProvider.get());
    }
}

/*
 * Builds a LocationStreamControllerImpl from Providers for the Android Context, the sharing-state
 * helper, the location store and location analytics. It makes a new controller on each get().
 */
package com.fenlazo.locator.bizlogic.location.impl;

import android.content.Context;

import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.data.stores.LocationStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() makes a new controller, and the streaming flag lives in the controller instance. Two
 * controllers from here would therefore keep separate flags unless the factory is bound so that
 * one instance is reused.
 */
public final class LocationStreamControllerImpl_Factory implements Factory<LocationStreamControllerImpl> {
    public final Provider<Context> contextProvider;
    public final Provider<LocationSharingStateHelper> locationSharingStateHelperProvider;
    public final Provider<LocationStore> locationStoreProvider;
    public final Provider<LocationAnalytics> locationAnalyticsProvider;

    public LocationStreamControllerImpl_Factory(Provider<Context> contextProvider, Provider<LocationSharingStateHelper> locationSharingStateHelperProvider, Provider<LocationStore> locationStoreProvider, Provider<LocationAnalytics> locationAnalyticsProvider) {
        this.contextProvider = contextProvider;
        this.locationSharingStateHelperProvider = locationSharingStateHelperProvider;
        this.locationStoreProvider = locationStoreProvider;
        this.locationAnalyticsProvider = locationAnalyticsProvider;
    }

    @Override
    public LocationStreamControllerImpl get() {
        // An exception from any of the four Providers stops construction and reaches the caller.
        return new LocationStreamControllerImpl(contextProvider.get(), locationSharingStateHelperProvider.get(), locationStoreProvider.get(), locationAnalyticsProvider.get());
    }
}

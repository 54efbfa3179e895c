/*
 * Builds LocationAnalytics for Dagger around a LocationStore provider.
 */
package com.fenlazo.locator.analytics;

import com.fenlazo.locator.data.stores.LocationStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationAnalytics_Factory implements Factory<LocationAnalytics> {
    public final Provider<LocationStore> locationStoreProvider;

    public LocationAnalytics_Factory(Provider<LocationStore> locationStoreProvider) {
        this.locationStoreProvider = locationStoreProvider;
    }

    @Override
    public LocationAnalytics get() {
        // The store is resolved from its provider anew on each get(), together with a new
        // LocationAnalytics.
        return new LocationAnalytics(locationStoreProvider.get());
    }
}

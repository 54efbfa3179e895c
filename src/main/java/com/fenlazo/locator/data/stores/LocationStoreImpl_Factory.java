/*
 * Dagger factory that builds LocationStoreImpl from a BestLocationComparator provider and a
 * SharedPreferences provider.
 */
package com.fenlazo.locator.data.stores;

import android.content.SharedPreferences;
import com.fenlazo.locator.bizlogic.location.impl.BestLocationComparator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationStoreImpl_Factory implements Factory<LocationStoreImpl> {
    public final Provider<BestLocationComparator> locationComparatorProvider;
    public final Provider<SharedPreferences> prefsProvider;

    public LocationStoreImpl_Factory(Provider<BestLocationComparator> locationComparatorProvider, Provider<SharedPreferences> prefsProvider) {
        this.locationComparatorProvider = locationComparatorProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public LocationStoreImpl get() {
        // Each call resolves both providers again and returns a new store, passing the comparator
        // first and the preferences second to match the constructor.
        return new LocationStoreImpl(locationComparatorProvider.get(), prefsProvider.get());
    }
}

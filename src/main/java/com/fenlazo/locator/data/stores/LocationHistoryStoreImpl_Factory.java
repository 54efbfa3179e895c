/*
 * Dagger factory that builds LocationHistoryStoreImpl from one SharedPreferences provider.
 */
package com.fenlazo.locator.data.stores;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationHistoryStoreImpl_Factory implements Factory<LocationHistoryStoreImpl> {
    public final Provider<SharedPreferences> sharedPreferencesProvider;

    public LocationHistoryStoreImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public LocationHistoryStoreImpl get() {
        // Each call resolves the provider again and returns a new store; this class caches
        // nothing.
        return new LocationHistoryStoreImpl(sharedPreferencesProvider.get());
    }
}

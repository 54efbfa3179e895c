/*
 * Dagger factory that builds LocationCheckInDataManagerImpl from a data-store provider and a
 * SharedPreferences provider.
 */
package com.fenlazo.locator.data.manager.impl;

import android.content.SharedPreferences;
import com.fenlazo.locator.data.manager.LocationCheckInDataManager;
import com.fenlazo.locator.data.store.IDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationCheckInDataManagerImpl_Factory implements Factory<LocationCheckInDataManagerImpl> {
    public final Provider<IDataStore> dataStoreProvider;
    /**
     * The name qualifier is not repeated here, so whoever builds this factory is expected to pass
     * the provider bound as LocationCheckInPreferenceStore.
     */
    public final Provider<SharedPreferences> sharedPreferencesProvider;

    public LocationCheckInDataManagerImpl_Factory(Provider<IDataStore> dataStoreProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public LocationCheckInDataManagerImpl get() {
        // Returns a new manager per call, data store first.
        return new LocationCheckInDataManagerImpl(dataStoreProvider.get(), sharedPreferencesProvider.get());
    }
}

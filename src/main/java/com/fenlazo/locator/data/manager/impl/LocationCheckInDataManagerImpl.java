/*
 * Holds the data store and a SharedPreferences instance that Dagger injects for the
 * LocationCheckInDataManager type.
 */
package com.fenlazo.locator.data.manager.impl;

import android.content.SharedPreferences;
import com.fenlazo.locator.data.manager.LocationCheckInDataManager;
import com.fenlazo.locator.data.store.IDataStore;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Implements LocationCheckInDataManager over what Dagger hands it.
 */
public class LocationCheckInDataManagerImpl implements LocationCheckInDataManager {
    public final IDataStore dataStore;
    public final SharedPreferences sharedPreferences;

    @Inject
    public LocationCheckInDataManagerImpl(IDataStore dataStore, @Named("LocationCheckInPreferenceStore") SharedPreferences sharedPreferences) {
        this.dataStore = dataStore;
        this.sharedPreferences = sharedPreferences;
    }
}

package com.fenlazo.locator.data.stores;

import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * Implements LocationHistoryStore over what Dagger hands it.
 */
public class LocationHistoryStoreImpl implements LocationHistoryStore {
    public final SharedPreferences sharedPreferences;

    @Inject
    public LocationHistoryStoreImpl(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}

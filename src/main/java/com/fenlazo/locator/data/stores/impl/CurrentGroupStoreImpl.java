package com.fenlazo.locator.data.stores.impl;

import android.content.SharedPreferences;
import com.fenlazo.locator.data.stores.CurrentGroupStore;
import com.fenlazo.locator.data.stores.ReactiveStore;

import javax.inject.Inject;

/**
 * Implements CurrentGroupStore over what Dagger hands it.
 */
public class CurrentGroupStoreImpl implements CurrentGroupStore {
    public final ReactiveStore reactiveStore;
    public final SharedPreferences sharedPreferences;

    @Inject
    public CurrentGroupStoreImpl(ReactiveStore reactiveStore, SharedPreferences sharedPreferences) {
        this.reactiveStore = reactiveStore;
        this.sharedPreferences = sharedPreferences;
    }
}

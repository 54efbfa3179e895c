/*
 * Builds a CurrentGroupStoreImpl for Dagger from a ReactiveStore provider and a SharedPreferences
 * provider, making a new store on every get().
 */
package com.fenlazo.locator.data.stores.impl;

import android.content.SharedPreferences;
import com.fenlazo.locator.data.stores.CurrentGroupStore;
import com.fenlazo.locator.data.stores.ReactiveStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentGroupStoreImpl_Factory implements Factory<CurrentGroupStoreImpl> {
    public final Provider<ReactiveStore> reactiveStoreProvider;
    public final Provider<SharedPreferences> sharedPreferencesProvider;

    public CurrentGroupStoreImpl_Factory(Provider<ReactiveStore> reactiveStoreProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.reactiveStoreProvider = reactiveStoreProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public CurrentGroupStoreImpl get() {
        // The preferences passed here fill the constructor's @Named("CurrentGroupStore")
        // parameter, so the stored group id is read from that file.
        return new CurrentGroupStoreImpl(reactiveStoreProvider.get(), sharedPreferencesProvider.get());
    }
}

/*
 * Dagger factory that builds DnsCollectionOptionStoreImpl from a single SharedPreferences
 * provider.
 */
package com.fenlazo.locator.data.stores;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DnsCollectionOptionStoreImpl_Factory implements Factory<DnsCollectionOptionStoreImpl> {
    public final Provider<SharedPreferences> sharedPreferencesProvider;

    public DnsCollectionOptionStoreImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public DnsCollectionOptionStoreImpl get() {
        // Resolves the provider again on each call and returns a new store, so this class keeps
        // none.
        return new DnsCollectionOptionStoreImpl(sharedPreferencesProvider.get());
    }
}

/*
 * Dagger factory that builds PairingExperimentStoreImpl from a single SharedPreferences provider.
 */
package com.fenlazo.locator.data.stores;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairingExperimentStoreImpl_Factory implements Factory<PairingExperimentStoreImpl> {
    public final Provider<SharedPreferences> sharedPreferencesProvider;

    public PairingExperimentStoreImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public PairingExperimentStoreImpl get() {
        // Each call resolves the provider again and returns a new store, so this class keeps none.
        return new PairingExperimentStoreImpl(sharedPreferencesProvider.get());
    }
}

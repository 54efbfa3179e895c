/*
 * Holds the preference file bound as PairingExperimentStore, which Dagger supplies through
 * PreferenceFileModule's @Named provider of the same name.
 */
package com.fenlazo.locator.data.stores;

import android.content.SharedPreferences;

import com.fenlazo.locator.bizlogic.optimizely.PairingExperimentStore;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Implements PairingExperimentStore over what Dagger hands it.
 */
public class PairingExperimentStoreImpl implements PairingExperimentStore {
    public final SharedPreferences sharedPreferences;

    @Inject
    public PairingExperimentStoreImpl(@Named("PairingExperimentStore") SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}

/*
 * Holds the preference file bound under the name DnsCollectionOptionStore, which
 * PreferenceFileModule supplies through its matching @Named provider.
 */
package com.fenlazo.locator.data.stores;

import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Implements DnsCollectionOptionStore over what Dagger hands it.
 */
public class DnsCollectionOptionStoreImpl implements DnsCollectionOptionStore {
    public final SharedPreferences sharedPreferences;

    @Inject
    public DnsCollectionOptionStoreImpl(@Named("DnsCollectionOptionStore") SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}

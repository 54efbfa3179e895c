/*
 * Writes card-dismissal flags to the SharedPreferenceStore preference file, fetching that file
 * from SharedPreferencesFactory on every write instead of keeping a reference.
 */
package com.fenlazo.locator.data.stores.impl;

import android.content.SharedPreferences;

import com.fenlazo.locator.data.stores.SharedPreferenceStore;
import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory;

import javax.inject.Inject;

/**
 * Implements SharedPreferenceStore over the app's SharedPreferenceStore file.
 */
public class SharedPreferenceStoreImpl implements SharedPreferenceStore {
    public static final String KEY_UPSELL_PREMIUM_DISMISSED = "upsellPremiumDismissed";
    /** Followed by the user id: one flag per member. */
    public static final String KEY_UNPROVISIONED_CARD_DISMISSED = "unprovisionedCardDismissed_";

    @Inject
    public SharedPreferenceStoreImpl() {
    }

    private SharedPreferences getPreferences() {
        return SharedPreferencesFactory.getInstance().getSharedPreferences(SharedPreferencesFactory.PreferenceFile.SharedPreferenceStore);
    }

    @Override
    public void setUpsellPremiumDismissed(boolean dismissed) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the method returns without waiting on storage.
        getPreferences().edit().putBoolean(KEY_UPSELL_PREMIUM_DISMISSED, dismissed).apply();
    }

    @Override
    public void setUnprovisionedCardDismissed(String userId, boolean dismissed) {
        // The key is the prefix plus the id, so user "42" gets "unprovisionedCardDismissed_42"; a
        // null id is concatenated as "unprovisionedCardDismissed_null".
        getPreferences().edit().putBoolean(KEY_UNPROVISIONED_CARD_DISMISSED + userId, dismissed).apply();
    }
}

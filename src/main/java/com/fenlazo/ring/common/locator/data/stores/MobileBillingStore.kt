package com.fenlazo.ring.common.locator.data.stores

import android.content.SharedPreferences
import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory
import com.fenlazo.ring.common.locator.data.sharedpreferences.string
import javax.inject.Inject

/**
 * Stores mobile billing information in its own preferences file.
 */
class MobileBillingStore @Inject constructor() {
    /**
     * Looked up once at construction; the sku delegate below reads and writes through this one
     * preferences instance.
     */
    val preferences: SharedPreferences = SharedPreferencesFactory.getInstance().getSharedPreferences(SharedPreferencesFactory.PreferenceFile.MobileBilling)

    // the sku the user has used, stored under "used_sku"
    var sku: String by preferences.string("used_sku", "")
}

package com.fenlazo.ring.common.locator.data.stores

import android.content.SharedPreferences
import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory

/**
 * The user's privacy choice: whether usage data may be shared (on until the user turns it off).
 */
class PersonalPrivacyStore(private val prefs: SharedPreferences =
        SharedPreferencesFactory.getInstance().getSharedPreferences(SharedPreferencesFactory.PreferenceFile.PersonalPrivacyStore)) {

    var isUsageDataSharingEnabled: Boolean
        get() = prefs.getBoolean(KEY_SHARE_USAGE_DATA, true)
        set(enabled) {
            prefs.edit().also(PersonalPrivacyStoreSetUsageDataSharingEnabled(enabled)).apply()
        }

    fun clear() {
        prefs.edit().also(PersonalPrivacyStoreClear).apply()
    }

    companion object {
        private const val KEY_SHARE_USAGE_DATA = "key_personal_privacy_share_usage_data"
    }
}

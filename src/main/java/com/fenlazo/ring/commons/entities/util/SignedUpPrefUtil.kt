package com.fenlazo.ring.commons.entities.util

import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory

/**
 * Whether the "pair a device" dialog is still to be shown after sign-up.
 */
object SignedUpPrefUtil {
    private const val SHOW_PAIR = "signed_up_show_pair"

    private val prefs
        get() = SharedPreferencesFactory.getInstance().getSharedPreferences(SharedPreferencesFactory.PreferenceFile.SharedPreferenceStore)

    @JvmStatic
    fun shouldShowPairDialog(): Boolean = prefs.getBoolean(SHOW_PAIR, false)

    @JvmStatic
    fun setShowPair(show: Boolean) {
        prefs.edit().putBoolean(SHOW_PAIR, show).apply()
    }
}

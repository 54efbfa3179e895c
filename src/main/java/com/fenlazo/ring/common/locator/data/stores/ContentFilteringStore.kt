/*
 * Keeps one boolean per child in the shared preference store, under the key prefix followed by the
 * user id, so each child has its own flag.
 */
package com.fenlazo.ring.common.locator.data.stores

import android.content.SharedPreferences
import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory

/**
 * Per child, whether the content-filter pairing dialog is still to be shown.
 */
class ContentFilteringStore(private val prefs: SharedPreferences) {

    fun setNeedsPairingDialog(userId: String, needs: Boolean = true) {
        // With user id 42, for example, the key is key_needs_pairing_dialog_42. Called with just a
        // user id, this marks the dialog as needed; pass false to clear the flag.
        prefs.edit().putBoolean(KEY_NEEDS_PAIRING_DIALOG + userId, needs).apply()
    }

    /**
     * A child with no stored flag reads false.
     */
    fun needsPairingDialog(userId: String): Boolean = prefs.getBoolean(KEY_NEEDS_PAIRING_DIALOG + userId, false)

    companion object {
        private const val KEY_NEEDS_PAIRING_DIALOG = "key_needs_pairing_dialog_"

        @JvmStatic
        fun getInstance(): ContentFilteringStore = ContentFilteringStore(
                SharedPreferencesFactory.getInstance().getSharedPreferences(SharedPreferencesFactory.PreferenceFile.SharedPreferenceStore))
    }
}

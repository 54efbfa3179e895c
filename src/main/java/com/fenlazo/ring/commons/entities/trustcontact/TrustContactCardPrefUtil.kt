/*
 * Keeps one preference flag per user id, keyed by the prefix plus the id.
 */
package com.fenlazo.ring.commons.entities.trustcontact

import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory

/**
 * Remembers, per child, that the trusted-contacts card was dismissed.
 */
object TrustContactCardPrefUtil {
    private const val DISMISSED = "trust_contact_card_dismissed_"

    private val prefs
        get() = SharedPreferencesFactory.getInstance().getSharedPreferences(SharedPreferencesFactory.PreferenceFile.SharedPreferenceStore)

    /**
     * When no key is stored, the default false makes this return true; for user "abc" the key read
     * is trust_contact_card_dismissed_abc.
     */
    @JvmStatic
    fun hasNotDismissedFor(userId: String): Boolean = !prefs.getBoolean(DISMISSED + userId, false)

    @JvmStatic
    fun setDismissed(userId: String) {
        prefs.edit().putBoolean(DISMISSED + userId, true).apply()
    }
}

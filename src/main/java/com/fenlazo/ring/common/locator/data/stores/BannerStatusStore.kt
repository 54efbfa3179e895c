package com.fenlazo.ring.common.locator.data.stores

import android.content.SharedPreferences
import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory
import javax.inject.Inject

/**
 * This class contains information with regards to whether specific banners should be shown to
 * specific users.
 *
 * Keys are built as <prefix><userId>, followed by _<suffix> when a non-empty suffix (such as a
 * device id) is given.
 */
class BannerStatusStore @Inject constructor() {

    /**
     * These prefixes are part of the stored keys, spelling included. Changing one orphans the
     * saved flags, and the banner reverts to the default of shown.
     */
    companion object {

        private const val KEY_SHOULD_SHOW_TAMPER = "key_should_show_tamper_for_"

        private const val KEY_SHOULD_SHOW_CHILD_UPGRADE_TAMPER = "key_should_show_child_upgrade_tamper_for_"

        private const val KEY_SHOULD_SHOW_ADAPTIVE_PAIRING = "key_should_show_adpative_pairing_for_"

        private const val KEY_SHOULD_SHOW_E911_BANNER = "key_should_show_e911_banner_for_"

        /**
         * Unlike the other prefixes, this one has no trailing separator. User "u1" gives the key
         * "key_got_e911_notificationu1".
         */
        private const val KEY_GOT_E911_NOTIFICATION = "key_got_e911_notification"
    }

    /**
     * Shared Preferences.
     */
    private val preferences: SharedPreferences
        = SharedPreferencesFactory.getInstance().getPreferences(SharedPreferencesFactory.PreferenceFile.TamperViewStore)

    /**
     * Check to see if the Child Upgrade Tamper should be shown. Default is true
     * @param userId User ID
     * @param deviceId Device ID
     * @return True if the banner should be shown
     */
    fun isChildUpgradeTamperShown(userId: String, deviceId: String) =
            preferences.getBoolean(buildKey(KEY_SHOULD_SHOW_CHILD_UPGRADE_TAMPER, userId, deviceId), true)

    /**
     * Check to see if the tamper view should be shown. Default is true.
     *
     * @param userId user id
     * @param deviceId device id
     * @return True if the banner should be shown
     */
    fun isTamperShown(userId: String, deviceId: String) =
            preferences.getBoolean(buildKey(KEY_SHOULD_SHOW_TAMPER, userId, deviceId), true)

    /**
     * Set a tamper flag for this device id.
     *
     * @param userId user id
     * @param deviceId device id
     * @param flag True if the tamper banner should be shown
     */
    fun setShowTamperBannerFlag(userId: String, deviceId: String, flag: Boolean) {
        // apply() updates the in-memory map at once and writes to disk in the background. A read
        // right after this sees the new value.
        with (preferences.edit()){
            putBoolean(buildKey(KEY_SHOULD_SHOW_TAMPER, userId, deviceId), flag)
            apply()
        }
    }

    /**
     * Set a tamper flag for this device id to show the Child does not have latest mobile version
     *
     * @param userId user id
     * @param deviceId device id
     * @param flag True if the tamper banner should be shown
     */
    fun setShowChildUpgradeBannerFlag(userId: String, deviceId: String, flag: Boolean) {
        with (preferences.edit()){
            putBoolean(buildKey(KEY_SHOULD_SHOW_CHILD_UPGRADE_TAMPER, userId, deviceId), flag)
            apply()
        }
    }

    /**
     * Set flag for this userId to decide if should show pairing banner.
     *
     * @param userId user id
     * @param flag True if pairing banner should be shown
     */
    fun setShowAdaptivePairingBanner(userId: String, flag: Boolean) {
        with (preferences.edit()) {
            putBoolean(buildKey(KEY_SHOULD_SHOW_ADAPTIVE_PAIRING, userId), flag)
            apply()
        }
    }

    /**
     * Entry names end up in the stored keys through string templates. Renaming an entry loses that
     * page's saved flag.
     */
    enum class E911BannerPage {
        DASHBOARD,
        LIMITS_DASHBOARD,
        TIME_LIMITS,
        CALL_LIMITS;

        /**
         * Convert to an Analytics Source.
         */
        fun toAnalyticsSource(): BaseAnalytics.SOURCE = when(this) {
            DASHBOARD -> BaseAnalytics.SOURCE.DASHBOARD
            LIMITS_DASHBOARD -> BaseAnalytics.SOURCE.LIMITS_DASHBOARD
            TIME_LIMITS -> BaseAnalytics.SOURCE.TIME_LIMITS
            CALL_LIMITS -> BaseAnalytics.SOURCE.CALL_LIMITS
        }
    }

    /**
     * Check to see if the E911 Banner for the specified page Should be shown. Default is true.
     *
     * @param userId user id
     * @param page The page to check
     * @return True if the banner should be shown
     */
    fun isE911BannerShown(userId: String, page: E911BannerPage): Boolean =
        preferences.getBoolean(buildKey("$KEY_SHOULD_SHOW_E911_BANNER${page}", userId), true)

    /**
     * Check to see if the Adaptive Pairing Banner Should be shown. Default is true.
     *
     * @param userId user id
     * @return True if the banner should be shown
     */
    fun isAdaptivePairingBannerShown(userId: String): Boolean =
        preferences.getBoolean(buildKey(KEY_SHOULD_SHOW_ADAPTIVE_PAIRING, userId), true)


    /**
     * Set the E911 banner flag for a given page. Hiding the banner on the time limits or call limits
     * page shows it again on the other pages.
     *
     * @param userId user id
     * @param page The page to set the flag for
     * @param flag True if the banner should be shown
     */
    fun setShowE911BannerFlag(userId: String, page: E911BannerPage, flag: Boolean) {
        with (preferences.edit()){
            // The page name goes before the userId. DASHBOARD for "u1" gives
            // "key_should_show_e911_banner_for_DASHBOARDu1".
            putBoolean(buildKey("$KEY_SHOULD_SHOW_E911_BANNER$page", userId), flag)
            apply()
        }
        // The nested calls below all pass true, so they return here. The recursion never goes
        // deeper than one level.
        if(flag) return // other pages are only reset when the banner on this page is hidden

        // Each reset is its own edit and apply. Hiding TIME_LIMITS makes four separate writes, not
        // one atomic one.
        when(page) {
            E911BannerPage.TIME_LIMITS ->{
                setShowE911BannerFlag(userId, E911BannerPage.DASHBOARD, true)
                setShowE911BannerFlag(userId, E911BannerPage.LIMITS_DASHBOARD, true)
                setShowE911BannerFlag(userId, E911BannerPage.CALL_LIMITS, true)
            }
            E911BannerPage.CALL_LIMITS  ->{
                setShowE911BannerFlag(userId, E911BannerPage.DASHBOARD, true)
                setShowE911BannerFlag(userId, E911BannerPage.LIMITS_DASHBOARD, true)
                setShowE911BannerFlag(userId, E911BannerPage.TIME_LIMITS, true)
            }
            else -> {
                // We don't do anything in other cases.
            }
        }
    }

    fun hasGotE911Notification(userId: String): Boolean {
        // This defaults to false, unlike the banner flags, which default to true.
        return preferences.getBoolean(buildKey(KEY_GOT_E911_NOTIFICATION, userId), false)
    }

    fun setGotE911Notification(userId: String, flag: Boolean) {
        with (preferences.edit()){
            putBoolean(buildKey(KEY_GOT_E911_NOTIFICATION, userId), flag)
            apply()
        }
    }

    /**
     * Clear all stored banner flags.
     */
    fun clear() {
        // This removes every key in this preference file, for every user. All banners show again
        // and the E911 notification flag reads false.
        with (preferences.edit()) {
            clear()
            apply()
        }
    }

    /**
     * Builds a string key in shared preferences that consists of prefix + userId and the given suffix.
     * If the suffix string is null or empty, it will be ignored.
     * @param prefix The prefix string
     * @param userId The user id to append
     * @param suffix The optional suffix
     * @return The built key string to use in shared preferences
     */
    fun buildKey(prefix: String, userId: String, suffix: String? = null) : String{
        // Prefix "key_should_show_tamper_for_", user "u1" and device "d9" give
        // "key_should_show_tamper_for_u1_d9". An empty deviceId gives the same key as no suffix.
        return "$prefix$userId" + if(!suffix.isNullOrEmpty()) "_$suffix" else ""
    }
}

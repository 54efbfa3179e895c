/*
 * Holds three child-side tamper banner flags in their own SharedPreferences file, and each flag
 * defaults to true when nothing is stored. The preferences handle is fetched once, when the object
 * is first used, and WhereUtil.booleanPreference wraps each key. The three public vars pass their
 * get and set to those wrappers.
 */
package com.fenlazo.ring.common.locator.data.stores

import android.content.SharedPreferences
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory

/**
 * This class store all child banner data status in shared preference
 */
object ChildBannerStatusPreferences {

    /**
     * These keys hold no user or device id, so each flag is a single value for the whole file.
     */
    private const val SHOULD_SHOW_CHILD_VPN_TAMPER = "key_should_show_child_vpn_tamper"
    private const val SHOULD_SHOW_CHILD_LOCATION_TAMPER = "key_should_show_child_location_tamper"
    private const val SHOULD_SHOW_NOTIFICATION_TAMPER = "key_should_show_notification_tamper"

    /**
     * Shared Preferences.
     */
    private val preferences: SharedPreferences
            = SharedPreferencesFactory.getInstance().getPreferences(SharedPreferencesFactory.PreferenceFile.ChildBannerStatusStore)

    /**
     * Child VPN tamper flag
     */
    private val childVpnTamperPref = WhereUtil.booleanPreference(preferences, SHOULD_SHOW_CHILD_VPN_TAMPER, true)

    /**
     * Child location tamper flag
     */
    private val childLocationTamperPref = WhereUtil.booleanPreference(preferences, SHOULD_SHOW_CHILD_LOCATION_TAMPER, true)

    /**
     * Notification tamper flag
     */
    private val notificationTamperPref = WhereUtil.booleanPreference(preferences, SHOULD_SHOW_NOTIFICATION_TAMPER, true)

    var shouldShowChildVpnTamper by childVpnTamperPref
    var shouldShowChildLocationTamper by childLocationTamperPref
    var shouldShowNotificationTamper by notificationTamperPref
}

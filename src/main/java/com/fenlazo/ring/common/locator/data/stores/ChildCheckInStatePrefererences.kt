/*
 * Gives read-only access to the last check-in time, stored as a Long and returned as 0 when none
 * is saved.
 */
package com.fenlazo.ring.common.locator.data.stores

import android.content.SharedPreferences
import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory

/**
 * This class stores the child's check in state in shared preference
 */
object ChildCheckInStatePrefererences {

    @JvmStatic
    val lastCheckInTime: Long
        get() = preferences.getLong(LAST_CHECK_IN_TIME,DEFAULT_LAST_CHECK_IN_TIME)

    private const val LAST_CHECK_IN_TIME = "LAST_CHECK_IN_TIME"
    private const val DEFAULT_LAST_CHECK_IN_TIME = 0L
    /**
     * This property has no backing field, so every read asks the factory for the preferences
     * again.
     */
    private val preferences: SharedPreferences
        get() {
            return SharedPreferencesFactory.getInstance().getPreferences(SharedPreferencesFactory.PreferenceFile.ChildCheckInStateStore)
        }

}

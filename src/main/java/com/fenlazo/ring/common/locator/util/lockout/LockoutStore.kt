/*
 * Persists UI lockout state in SharedPreferences: the last interaction time and two flags, whether
 * the UI may be locked and whether it already is.
 */
package com.fenlazo.ring.common.locator.util.lockout

import android.content.SharedPreferences
import com.fenlazo.android_location.WhereUtil

/**
 * Handles reading/writing relevant values from SharedPreferences
 */
class LockoutStore(private val prefs: SharedPreferences) {
    fun setLastInteractionNow() {
        WhereUtil.applyEdits(prefs) {
            putLong("LAST_INTERACTION", System.currentTimeMillis())
        }
    }

    /**
     * With no stored time this returns now, so elapsed time reads as zero rather than huge.
     */
    fun getLastInteractionTime(): Long = prefs.getLong("LAST_INTERACTION", System.currentTimeMillis())

    fun isUiLockable(): Boolean = prefs.getBoolean("UI_CAN_BE_LOCKED", false)

    fun isUiLocked(): Boolean = prefs.getBoolean("UI_ALREADY_LOCKED", false)

    fun setUiLockable(v: Boolean) {
        WhereUtil.applyEdits(prefs) {
            putBoolean("UI_CAN_BE_LOCKED", v)
        }
    }

    fun setUiLocked(v: Boolean) {
        WhereUtil.applyEdits(prefs) {
            putBoolean("UI_ALREADY_LOCKED", v)
        }
    }
}

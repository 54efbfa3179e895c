package com.fenlazo.locator.bizlogic.location.impl

import android.content.SharedPreferences
import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory

/**
 * When the heartbeat-loss dialog was first shown for a member (time in ms keyed by the user id).
 */
object HeartbeatLossDialogFirstAppearancePreference {
    @JvmStatic
    fun getSharedPreferences(): SharedPreferences =
            SharedPreferencesFactory.getInstance().getSharedPreferences(SharedPreferencesFactory.PreferenceFile.HeartbeatLossDialogStore)
}

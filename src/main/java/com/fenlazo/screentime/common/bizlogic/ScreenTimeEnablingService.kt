package com.fenlazo.screentime.common.bizlogic

import android.content.Context
import android.content.SharedPreferences
import com.fenlazo.ring.common.FeatureEnablingService

/**
 * Whether the user has turned the screen-time feature on; the choice is kept in the feature store
 * under [KEY].
 */
class ScreenTimeEnablingService(featureDebugStore: SharedPreferences, private val context: Context) :
        FeatureEnablingService(featureDebugStore, KEY) {

    override fun isEnabledByFlag(): Boolean = true

    companion object {
        const val KEY = "screen_time_enabled"
    }
}

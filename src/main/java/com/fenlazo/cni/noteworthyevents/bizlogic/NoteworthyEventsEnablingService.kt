package com.fenlazo.cni.noteworthyevents.bizlogic

import android.content.Context
import android.content.SharedPreferences
import com.fenlazo.ring.common.FeatureEnablingService

/**
 * Whether the user has turned the noteworthy-events feature on; the choice is kept in the feature
 * store under [KEY].
 */
class NoteworthyEventsEnablingService(featureDebugStore: SharedPreferences, private val context: Context) :
        FeatureEnablingService(featureDebugStore, KEY) {

    override fun isEnabledByFlag(): Boolean = true

    companion object {
        const val KEY = "noteworthy_events_enabled"
    }
}

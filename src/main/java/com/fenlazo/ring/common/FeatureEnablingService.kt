/*
 * Base for features a user can switch on from a debug store: the stored switch, false by default,
 * counts only while the subclass's flag check also passes.
 */
package com.fenlazo.ring.common

import android.content.SharedPreferences

abstract class FeatureEnablingService(
        private val featureDebugStore: SharedPreferences,
        private val featureEnableKey: String
) {

    fun isEnabledByUser(): Boolean {
        return isEnabledByFlag() && featureDebugStore.getBoolean(featureEnableKey, false)
    }

    open fun setEnabledByUser(enabled: Boolean) {
        featureDebugStore.edit().putBoolean(featureEnableKey, enabled).apply()
    }

    abstract fun isEnabledByFlag(): Boolean
}

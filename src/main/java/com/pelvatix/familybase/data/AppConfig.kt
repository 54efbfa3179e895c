package com.pelvatix.familybase.data

import android.content.Context

/** The app's stored configuration: the VPN's filtering ("brave") mode. */
class AppConfig(context: Context) {

    enum class BraveMode(val mode: String) {
        DNS("dns")
    }

    private val preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE)

    fun braveMode(): String? = preferences.getString(KEY_BRAVE_MODE, null)

    fun setBraveMode(mode: String) {
        preferences.edit().putString(KEY_BRAVE_MODE, mode).apply()
    }

    /** Keeps [mode] as the filtering mode (as set on the VPN screen). */
    fun updateBraveMode(mode: String) = setBraveMode(mode)

    private companion object {
        const val KEY_BRAVE_MODE = "brave_mode"
    }
}

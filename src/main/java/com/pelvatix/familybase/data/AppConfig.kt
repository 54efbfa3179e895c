package com.pelvatix.familybase.data

import android.content.Context

/**
 * The protection VPN's settings that the app changes: the mode it filters in ("DNS only" from the
 * notification action).
 */
class AppConfig(context: Context) {

    enum class BraveMode(val mode: Int) {
        DNS(0)
    }

    private val preferences = context.getSharedPreferences("vpn_app_config", Context.MODE_PRIVATE)

    fun setBraveMode(mode: Int) {
        preferences.edit().putInt(KEY_BRAVE_MODE, mode).apply()
    }

    fun updateBraveMode(mode: Int) = setBraveMode(mode)

    private companion object {
        const val KEY_BRAVE_MODE = "brave_mode"
    }
}

package com.pelvatix.familybase.locations.locationservice

import android.content.Context

/**
 * How often the device's own location is requested, kept in the app's preferences.
 */
class LocationSettings private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("location_settings", Context.MODE_PRIVATE)

    var updateIntervalMs: Long
        get() = prefs.getLong("update_interval_ms", DEFAULT_UPDATE_INTERVAL_MS)
        set(value) = prefs.edit().putLong("update_interval_ms", value).apply()

    companion object {
        const val DEFAULT_UPDATE_INTERVAL_MS = 30_000L

        fun getInstance(context: Context) = LocationSettings(context.applicationContext)
    }
}

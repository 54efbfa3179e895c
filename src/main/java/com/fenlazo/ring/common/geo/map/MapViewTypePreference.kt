/*
 * Keeps the user's map type choice as one boolean in the shared preference store, looked up
 * through the factory on each call; it reads false, the default map, until set.
 */
package com.fenlazo.ring.common.geo.map

import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory

/**
 * Whether the user picked the satellite map (kept across starts).
 */
object MapViewTypePreference {
    private const val SATELLITE = "map_view_type_satellite"

    private val prefs
        get() = SharedPreferencesFactory.getInstance().getSharedPreferences(SharedPreferencesFactory.PreferenceFile.SharedPreferenceStore)

    @JvmStatic
    fun isMapSatellite(): Boolean = prefs.getBoolean(SATELLITE, false)

    @JvmStatic
    fun setMapSatellite(satellite: Boolean) {
        // apply writes to disk in the background, but a read right after it already sees the new
        // value.
        prefs.edit().putBoolean(SATELLITE, satellite).apply()
    }
}

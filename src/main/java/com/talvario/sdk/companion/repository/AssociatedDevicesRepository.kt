/*
 * Keeps the addresses as one string set in a private preferences file, through an instance created
 * on the first get.
 */
package com.talvario.sdk.companion.repository

import android.content.Context
import android.content.SharedPreferences

/**
 * The MAC addresses of the companion tags associated with this phone, kept in preferences.
 */
internal class AssociatedDevicesRepository(private val prefs: SharedPreferences) {

    /**
     * Returns a copy, since a set read from SharedPreferences must not be modified.
     */
    fun getAssociatedDevices(): Set<String> = prefs.getStringSet(KEY, emptySet())!!.toSet()

    fun addAssociatedDevice(macAddress: String) {
        // Saves a fresh set asynchronously; adding an address already present changes nothing.
        prefs.edit().putStringSet(KEY, getAssociatedDevices() + macAddress).apply()
    }

    fun removeAssociatedDevice(macAddress: String) {
        // Removing an absent address rewrites the same contents.
        prefs.edit().putStringSet(KEY, getAssociatedDevices() - macAddress).apply()
    }

    companion object {
        private const val KEY = "associated_devices"
        private var repository: AssociatedDevicesRepository? = null

        @JvmStatic
        fun get(context: Context): AssociatedDevicesRepository {
            if (repository == null) {
                repository = AssociatedDevicesRepository(
                    context.getSharedPreferences("cmt_companion_devices", Context.MODE_PRIVATE)
                )
            }
            return repository!!
        }
    }
}

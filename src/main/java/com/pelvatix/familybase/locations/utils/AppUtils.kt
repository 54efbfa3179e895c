package com.pelvatix.familybase.locations.utils

/**
 * Helpers of the location screens.
 */
object AppUtils {
    /** The event time that requests carry, in epoch milliseconds. */
    fun getCurrentTime(): Long = System.currentTimeMillis()
}

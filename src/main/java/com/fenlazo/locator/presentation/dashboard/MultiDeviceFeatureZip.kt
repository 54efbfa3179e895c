/*
 * Combines the device-count and admin pair from a folder with a third flag into one Boolean.
 */
package com.fenlazo.locator.presentation.dashboard

import io.reactivex.functions.BiFunction

/**
 *
 * Inner zip function combining onlyOneManagedDevice/isFolderAdmin pair, and multiDeviceEnabledEssential.
 *
 */
internal object MultiDeviceFeatureZip : BiFunction<Pair<Boolean, Boolean>, Boolean, Boolean> {
    override fun apply(t: Pair<Boolean, Boolean>, u: Boolean): Boolean {
        val (onlyOneManagedDevice, isFolderAdmin) = t

        // Requires at most one managed device; a non-admin then passes, while an admin passes only
        // when u is true. For example, (true, true) with u false gives false.
        return onlyOneManagedDevice && (!isFolderAdmin || u)
    }
}

/*
 * Maps a folder to a pair: whether it manages at most one device, and the folder's admin flag.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.commons.entities.Folder
import io.reactivex.functions.Function

/**
 *
 * Combine devices and isAdmin to a pair.
 *
 */
internal object FolderDevicesAndAdmin : Function<Folder, Pair<Boolean, Boolean>> {
    override fun apply(t: Folder): Pair<Boolean, Boolean> {
        val devices = t.devices
        // A null list, an empty list and a single-device list all count as one managed device; two
        // or more give false.
        val onlyOneManagedDevice = devices == null || devices.isEmpty() || devices.size == 1
        val isAdmin = t.isAdmin
        return Pair(onlyOneManagedDevice, isAdmin)
    }
}

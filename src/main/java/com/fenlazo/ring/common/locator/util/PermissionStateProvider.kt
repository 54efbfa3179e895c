package com.fenlazo.ring.common.locator.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.fenlazo.util.android.IPackageUtils
import javax.inject.Inject

/**
 * Whether the app holds a runtime permission now; asked each time, as the user may change it in
 * the system settings at any moment.
 */
class PermissionStateProvider @Inject constructor(
        private val context: Context,
        private val packageUtils: IPackageUtils) {

    /** Whether the dashboard may still ask for the location permission; it asks once. */
    var requestLocationPermission = true

    fun hasPermission(permission: Permissions): Boolean =
            ContextCompat.checkSelfPermission(context, permission.androidPermission) == PackageManager.PERMISSION_GRANTED
}

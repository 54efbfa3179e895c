/*
 * Reports the state of one Permission by combining the platform's self-permission check with a
 * stored flag. The flag is read from SharedPreferences under the Android permission string itself
 * and defaults to false. It is then wrapped in the PermissionStatus subtype that the check's
 * result picks.
 */
package com.fenlazo.parent.contacts.sync.permissions

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.core.content.PermissionChecker
import javax.inject.Inject

class PermissionService @Inject constructor(private val permissionPreferences: SharedPreferences) {

    fun getPermissionStatus(context: Context, permission: Permission): PermissionStatus {
        val androidPermission = permission.androidPermission

        val permissionState = PermissionChecker.checkSelfPermission(context, androidPermission)
        val explicitlyAsked = permissionPreferences.getBoolean(androidPermission, false)

        // A result outside the three handled codes throws IllegalStateException rather than
        // returning a status.
        return when (permissionState) {
            PackageManager.PERMISSION_GRANTED -> PermissionStatus.Granted(explicitlyAsked)
            PackageManager.PERMISSION_DENIED -> PermissionStatus.Denied(explicitlyAsked)
            -2 -> PermissionStatus.Blocked(explicitlyAsked)
            else -> throw IllegalStateException()
        }
    }
}

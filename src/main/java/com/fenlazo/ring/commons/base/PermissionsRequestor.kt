package com.fenlazo.ring.commons.base

import android.content.pm.PackageManager
import android.view.View
import io.reactivex.Maybe

/**
 * A screen that asks for runtime permissions and hears the answer.
 */
interface PermissionsRequestor {

    /** The answer to one request: each permission with its grant result. */
    class PermissionResults(val requestCode: Int, val permissions: Array<out String>, val grantResults: IntArray) {
        fun isGranted(permission: String): Boolean {
            val index = permissions.indexOf(permission)
            return index >= 0 && index < grantResults.size && grantResults[index] == PackageManager.PERMISSION_GRANTED
        }

        val allGranted: Boolean
            get() = permissions.isNotEmpty() && permissions.all { isGranted(it) }
    }

    fun requestPermissions(requestCode: Int, vararg permissions: String): Maybe<PermissionResults>

    fun onPermissionsGranted(requestCode: Int)

    fun onPermissionsDenied(requestCode: Int)

    fun getPermissionView(requestCode: Int): View?
}

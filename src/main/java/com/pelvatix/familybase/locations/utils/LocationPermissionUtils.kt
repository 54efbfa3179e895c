package com.pelvatix.familybase.locations.utils

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/** Location permission and location setting checks of the map screens. */
object LocationPermissionUtils {
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /** Shows why [permission] is needed; the snackbar's action asks for it with [requestCode]. */
    fun requestPermissionWithRationale(fragment: Fragment, permission: String, requestCode: Int, snackbar: Snackbar) {
        snackbar.setAction(android.R.string.ok) { fragment.requestPermissions(arrayOf(permission), requestCode) }.show()
    }

    /** Before a parent accepts a pick-up, asks for fine location (request 34) when it is missing. */
    fun prepareForPickUp(fragment: Fragment) {
        val permission = "android.permission.ACCESS_FINE_LOCATION"
        if (!hasPermission(fragment.requireContext(), permission)) fragment.requestPermissions(arrayOf(permission), 34)
    }
}

fun Context.hasPermission(permission: String): Boolean = LocationPermissionUtils.hasPermission(this, permission)

val Context.isLocationEnabled: Boolean
    get() = LocationPermissionUtils.isLocationEnabled(this)

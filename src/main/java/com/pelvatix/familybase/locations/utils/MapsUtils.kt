package com.pelvatix.familybase.locations.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens the maps app. */
object MapsUtils {
    /** Turn-by-turn directions to [latitude], [longitude] in the maps app; navigation takes no [label]. */
    fun openDirections(activity: Activity, latitude: Double, longitude: Double, label: String) {
        val uri = Uri.parse("google.navigation:q=$latitude,$longitude")
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage("com.google.android.apps.maps"))
    }
}

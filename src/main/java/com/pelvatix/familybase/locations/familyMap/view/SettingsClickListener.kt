/*
 * Builds an application-details settings intent for the app's own package and starts it from the
 * fragment.
 */
package com.pelvatix.familybase.locations.familyMap.view

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

/** Opens this app's settings, where location permission is granted. */
internal class SettingsClickListener(private val fragment: FamilyMemberMapFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // requireContext throws IllegalStateException if the click arrives after the fragment has
        // been detached.
        val context = fragment.requireContext()
        fragment.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        )
    }
}

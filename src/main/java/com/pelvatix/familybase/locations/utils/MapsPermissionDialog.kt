package com.pelvatix.familybase.locations.utils

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.pelvatix.familybase.parent.R

/** Tells the user that the maps app needs location permission for directions. */
class MapsPermissionDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.maps_permission_message_fb14)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}

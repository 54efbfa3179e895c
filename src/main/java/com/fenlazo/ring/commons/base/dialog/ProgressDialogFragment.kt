package com.fenlazo.ring.commons.base.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.fenlazo.ring.commons.ui.FullscreenProgressDialog

/**
 * A full-screen progress spinner kept by the fragment manager under a tag, so that a screen can
 * take it down again by that tag (BaseViewController.dismissDialog).
 */
class ProgressDialogFragment : DialogFragment() {
    init {
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            FullscreenProgressDialog(requireContext(), android.R.color.transparent)
}

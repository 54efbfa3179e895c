/*
 * Overrides only which fragment is created, so every setting of the base builder goes to a
 * FullScreenDialogFragment.
 */
package com.fenlazo.ring.commons.base.dialog

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.avast.android.ui.dialogs.BaseDialogBuilder

/**
 * Builds a [FullScreenDialogFragment].
 */
class FullScreenDialogBuilder(context: Context, fragmentManager: FragmentManager) : BaseDialogBuilder(context, fragmentManager) {
    override fun createFragment(): DialogFragment = FullScreenDialogFragment()
}

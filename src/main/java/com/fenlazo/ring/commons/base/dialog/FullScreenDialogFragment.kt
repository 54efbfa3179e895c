/*
 * Gives the dialog a full-screen Material Light theme without an action bar, and offers a builder
 * that produces it.
 */
package com.fenlazo.ring.commons.base.dialog

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.avast.android.ui.dialogs.SimpleDialogFragment

/**
 * A dialog that fills the screen.
 */
class FullScreenDialogFragment : SimpleDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it sits in onCreate.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
    }

    companion object {
        @JvmStatic
        fun createBuilder(context: Context, fragmentManager: FragmentManager): FullScreenDialogBuilder =
                FullScreenDialogBuilder(context, fragmentManager)
    }
}

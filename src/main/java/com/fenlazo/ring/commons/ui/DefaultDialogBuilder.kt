/*
 * Gives the Ring screens a dialog builder bound to a context and a fragment manager.
 */
package com.fenlazo.ring.commons.ui

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.avast.android.ui.dialogs.BaseDialogBuilder

/**
 * The dialog builder of the Ring screens.
 */
class DefaultDialogBuilder(context: Context, fragmentManager: FragmentManager) : BaseDialogBuilder(context, fragmentManager) {
    /**
     * make and create do the same thing: each returns a new builder, typed as BaseDialogBuilder.
     */
    companion object {
        @JvmStatic
        fun make(context: Context, fragmentManager: FragmentManager): BaseDialogBuilder = DefaultDialogBuilder(context, fragmentManager)

        @JvmStatic
        fun create(context: Context, fragmentManager: FragmentManager): BaseDialogBuilder = DefaultDialogBuilder(context, fragmentManager)
    }
}

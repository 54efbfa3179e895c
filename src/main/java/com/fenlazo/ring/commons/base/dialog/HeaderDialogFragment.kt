/*
 * The header comes from the activity's current dialog listener, and only when that listener is a
 * BaseToolbarController. If the activity, the listener or the header is missing, or the dialog is
 * not an AlertDialog, the dialog keeps its plain title. The Builder makes the library's builder
 * produce this fragment.
 */
package com.fenlazo.ring.commons.base.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.avast.android.ui.dialogs.BaseDialogBuilder
import com.avast.android.ui.dialogs.SimpleDialogFragment
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.ui.DialogListener

/**
 * A dialog topped by the header view that the screen which showed it makes for its request code
 * (BaseToolbarController.createDialogHeader).
 */
class HeaderDialogFragment : SimpleDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val screen = (activity as? DialogListener.DelegateActivity)?.currentDialogListener as? BaseToolbarController<*, *>
        // setCustomTitle puts the header view in place of the dialog's title area.
        screen?.createDialogHeader(requestCode)?.let { (dialog as? AlertDialog)?.setCustomTitle(it) }
        return dialog
    }

    class Builder(context: Context, fragmentManager: FragmentManager) : BaseDialogBuilder(context, fragmentManager) {
        override fun createFragment(): DialogFragment = HeaderDialogFragment()
    }

    companion object {
        @JvmStatic
        fun createBuilder(context: Context, fragmentManager: FragmentManager): BaseDialogBuilder = Builder(context, fragmentManager)
    }
}

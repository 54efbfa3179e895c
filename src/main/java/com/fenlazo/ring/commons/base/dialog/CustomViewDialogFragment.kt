/*
 * After the base dialog is built, the activity is asked for the content view, if the activity
 * implements ICustomViewDialogListener. The view is set only when one comes back and the dialog is
 * an AlertDialog. The Builder makes the library's dialog builder produce this fragment.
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
import com.avast.android.ui.dialogs.iface.ICustomViewDialogListener

/**
 * A dialog whose content is the view its host makes for the dialog's request code
 * (BaseViewController.createDialogView, through the activity).
 */
class CustomViewDialogFragment : SimpleDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The base dialog must be built first so that the view can be set on it.
        val dialog = super.onCreateDialog(savedInstanceState)
        (activity as? ICustomViewDialogListener)?.onCreateCustomView(requestCode)?.let { (dialog as? AlertDialog)?.setView(it) }
        return dialog
    }

    class Builder(context: Context, fragmentManager: FragmentManager) : BaseDialogBuilder(context, fragmentManager) {
        override fun createFragment(): DialogFragment = CustomViewDialogFragment()
    }

    companion object {
        @JvmStatic
        fun createBuilder(context: Context, fragmentManager: FragmentManager): BaseDialogBuilder = Builder(context, fragmentManager)
    }
}

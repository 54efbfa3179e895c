// Stand-in for the Avast UI library's simple dialog fragment (not served by any registry): an
// AlertDialog with the builder's texts. A button press or cancel goes to the listener interfaces
// (iface/) that the hosting activity implements, with the request code; so does its dismissal.
package com.avast.android.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.avast.android.ui.dialogs.iface.ICustomViewDialogListener
import com.avast.android.ui.dialogs.iface.INegativeButtonDialogListener
import com.avast.android.ui.dialogs.iface.INeutralButtonDialogListener
import com.avast.android.ui.dialogs.iface.IPositiveButtonDialogListener
import com.avast.android.ui.dialogs.iface.ISimpleDialogCancelListener
import com.avast.android.ui.dialogs.iface.ISimpleDialogDismissListener

open class SimpleDialogFragment : DialogFragment() {
    val requestCode: Int get() = arguments?.getInt(ARG_REQUEST_CODE, DEFAULT_REQUEST_CODE) ?: DEFAULT_REQUEST_CODE

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val builder = AlertDialog.Builder(requireContext())
                .setTitle(args.getCharSequence(ARG_TITLE))
                .setMessage(args.getCharSequence(ARG_MESSAGE))
        if (args.containsKey(ARG_CUSTOM_VIEW_ID)) {
            (activity as? ICustomViewDialogListener)?.onCreateCustomView(args.getInt(ARG_CUSTOM_VIEW_ID))?.let { builder.setView(it) }
        }
        args.getCharSequence(ARG_POSITIVE)?.let { text ->
            builder.setPositiveButton(text) { _, _ -> (activity as? IPositiveButtonDialogListener)?.onPositiveButtonClicked(requestCode) }
        }
        args.getCharSequence(ARG_NEGATIVE)?.let { text ->
            builder.setNegativeButton(text) { _, _ -> (activity as? INegativeButtonDialogListener)?.onNegativeButtonClicked(requestCode) }
        }
        args.getCharSequence(ARG_NEUTRAL)?.let { text ->
            builder.setNeutralButton(text) { _, _ -> (activity as? INeutralButtonDialogListener)?.onNeutralButtonClicked(requestCode) }
        }
        // This class never reads ARG_CANCELABLE, so that argument leaves the fragment cancelable.
        // The library differs: its builder can make a simple dialog that cannot be cancelled.
        return builder.create().apply { setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELABLE_OUTSIDE, true)) }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (activity as? ISimpleDialogCancelListener)?.onCancelled(requestCode)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? ISimpleDialogDismissListener)?.onDismissed(requestCode)
    }

    companion object {
        const val ARG_TITLE = "title"
        const val ARG_MESSAGE = "message"
        const val ARG_POSITIVE = "positive_button"
        const val ARG_NEGATIVE = "negative_button"
        const val ARG_NEUTRAL = "neutral_button"
        const val ARG_CANCELABLE = "cancelable"
        const val ARG_CANCELABLE_OUTSIDE = "cancelable_outside"
        const val ARG_REQUEST_CODE = "request_code"
        const val ARG_CUSTOM_VIEW_ID = "custom_view_id"
        const val DEFAULT_REQUEST_CODE = -42
    }
}

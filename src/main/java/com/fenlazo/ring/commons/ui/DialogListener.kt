package com.fenlazo.ring.commons.ui

import androidx.fragment.app.FragmentManager
import com.avast.android.ui.dialogs.iface.INegativeButtonDialogListener
import com.avast.android.ui.dialogs.iface.INeutralButtonDialogListener
import com.avast.android.ui.dialogs.iface.IPositiveButtonDialogListener
import com.avast.android.ui.dialogs.iface.ISimpleDialogCancelListener
import com.avast.android.ui.dialogs.iface.ISimpleDialogDismissListener

/**
 * Hears what happens to a dialog that a screen showed. Each call carries the dialog's request code.
 */
interface DialogListener {
    fun onPositiveButtonClicked(requestCode: Int) {}

    fun onNegativeButtonClicked(requestCode: Int) {}

    fun onNeutralButtonClicked(requestCode: Int) {}

    fun onDialogCancelled(requestCode: Int) {}

    fun onDialogDismissed(requestCode: Int) {}

    fun onRequestCancelled(requestCode: Int) {}

    /** The custom content of a dialog this screen showed; null for a plain dialog. */
    fun onCreateCustomView(requestCode: Int): android.view.View? = null

    /** An activity that shows the dialogs of its screens and hands their results to [currentDialogListener]. */
    interface DelegateActivity {
        var currentDialogListener: DialogListener?

        val dialogSupportFragmentManager: FragmentManager
    }

    /** The dialog library's listener interfaces, which such an activity implements. */
    interface InternalDialogListeners : IPositiveButtonDialogListener, INegativeButtonDialogListener,
            INeutralButtonDialogListener, ISimpleDialogCancelListener, ISimpleDialogDismissListener
}

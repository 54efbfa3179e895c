package com.fenlazo.ring.commons.ui

import android.app.Activity
import com.avast.android.ui.dialogs.RichDialog

/**
 * Makes the rich dialogs (image on top) of the Ring screens.
 */
class RichDialogHelper {
    companion object {
        /**
         * A rich dialog shown through the activity, whose answers go to the listener (the screen
         * that shows it). The activity must be a [DialogListener.DelegateActivity].
         */
        fun createBuilder(activity: Activity, listener: DialogListener): RichDialog.Builder {
            val delegateActivity = activity as? DialogListener.DelegateActivity
                    ?: throw AssertionError("Activity must implement DialogListener.DelegateActivity to use dialogs in Views.")
            delegateActivity.currentDialogListener = listener
            return RichDialog.createBuilder(activity, delegateActivity.dialogSupportFragmentManager)
        }
    }
}

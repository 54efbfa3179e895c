package com.pelvatix.familybase.locations.utils

import android.content.Context
import android.view.View
import com.pelvatix.familybase.parent.databinding.LayoutMapWarningBinding
import java.util.UUID

/**
 * Helpers of the location screens.
 */
object AppUtils {
    /** The event time that requests carry, in epoch milliseconds. */
    fun getCurrentTime(): Long = System.currentTimeMillis()

    /** Shows the "something went wrong" banner of a screen. */
    fun showWarningWindow(context: Context, warning: LayoutMapWarningBinding) {
        warning.warningWindow.visibility = View.VISIBLE
    }

    /** Checks or unchecks every place-alert recipient. */
    fun setAllRecipientsChecked(checked: Boolean) {
        LocationState.recipients.forEach { it.checked = checked }
    }

    /** A new id for an event that the app creates. */
    fun generateEventId(): String = UUID.randomUUID().toString()
}

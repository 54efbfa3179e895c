package com.fenlazo.ring.commons.ui.cni

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * A small dialog with a spinner and a message, shown while something is sent or saved. The user
 * can't cancel it.
 */
class CustomProgressDialog(context: Context, @StringRes message: Int) : Dialog(context) {
    init {
        setCancelable(false)
        setContentView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            val padding = (24 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(TextView(context).apply {
                setText(message)
                setPadding(padding, 0, 0, 0)
            })
        })
    }
}

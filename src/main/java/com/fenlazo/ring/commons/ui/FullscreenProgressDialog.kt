/*
 * Builds everything at construction: a translucent full-screen dialog whose window is tinted with
 * a colour resource. It shows a centred spinner, plus a message at the bottom when one is given.
 * Whether the user can cancel it depends only on whether a cancel listener was passed.
 */
package com.fenlazo.ring.commons.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A spinner over the whole screen on a dimmed background, with an optional message. It is
 * cancellable when a cancel listener is given.
 */
class FullscreenProgressDialog @JvmOverloads constructor(
        context: Context,
        @ColorRes backgroundColor: Int,
        message: CharSequence = "",
        cancelListener: DialogInterface.OnCancelListener? = null
) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
    init {
        // Without a listener, the dialog does not cancel on a back press or a tap outside.
        setCancelable(cancelListener != null)
        setOnCancelListener(cancelListener)
        window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, backgroundColor)))
        setContentView(FrameLayout(context).apply {
            addView(ProgressBar(context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            // The default empty message adds no text view, so only the spinner shows.
            if (message.isNotEmpty()) {
                addView(TextView(context).apply { text = message }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM))
            }
        })
    }
}

package com.fenlazo.ring.commons.ui

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment

/**
 * The body of the terms dialog: the terms as HTML ([html]) or as text ([text]), scrollable, with
 * working links. The dialog it sits in is [dialogFragment] (or [dialog]).
 */
class TermsDialogView @JvmOverloads constructor(
        context: Context,
        html: String? = null,
        text: CharSequence? = null,
        dialogFragment: DialogFragment? = null,
        dialog: DialogFragment? = null
) : ScrollView(context) {
    val hostDialog: DialogFragment? = dialogFragment ?: dialog

    init {
        addView(TextView(context).apply {
            this.text = html?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) } ?: text
            movementMethod = LinkMovementMethod.getInstance()
        })
    }
}

package com.fenlazo.cni.contentfiltering.screens.pairing

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlazo.locator.R

/**
 * The pairing help dialog's body: what the member does on their phone with the text that was sent.
 */
class PairingHelpDialogView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {

    private val title = TextView(context)
    private val steps = TextView(context)

    init {
        orientation = VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(title)
        addView(steps)
    }

    /** Names the member whose phone is being paired. */
    fun setData(childName: String?) {
        title.text = context.getString(R.string.cf_pairing_help_title, childName ?: "")
        steps.text = context.getString(R.string.cf_pairing_help_steps, childName ?: "", context.getString(R.string.child_app_name))
    }
}

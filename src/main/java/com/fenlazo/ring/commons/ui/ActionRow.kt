package com.fenlazo.ring.commons.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The Ring app's list row: the Avast action row that can also hide itself.
 */
open class ActionRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        com.avast.android.ui.view.list.ActionRow(context, attrs) {

    /** Shows the row, or hides it with [hiddenVisibility] (View.GONE or View.INVISIBLE). */
    fun updateVisibility(visible: Boolean, hiddenVisibility: Int) {
        visibility = if (visible) View.VISIBLE else hiddenVisibility
    }
}

package com.fenlazo.ring.commons.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * A tooltip shown next to another view.
 */
class TooltipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setTitle(title: CharSequence?) {
        text = title
    }

    /** Places the tooltip just above [anchor] (both in the same parent) and shows it. */
    fun anchorTo(anchor: View) {
        x = anchor.x
        y = anchor.y - height
        visibility = VISIBLE
    }

    fun show(anchor: View) = anchorTo(anchor)
}

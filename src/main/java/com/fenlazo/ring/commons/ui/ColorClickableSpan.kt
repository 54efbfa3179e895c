/*
 * Resolves the colour resource once, when the span is built, and paints the span's text in that
 * colour without an underline.
 */
package com.fenlazo.ring.commons.ui

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A link in a text drawn in [color] without underline; a tap runs [onClick].
 */
class ColorClickableSpan(context: Context?, @ColorRes color: Int, private val onClick: () -> Unit) : ClickableSpan() {
    /**
     * Null when no context is given; updateDrawState then keeps the paint's link colour.
     */
    private val colorInt = context?.let { ContextCompat.getColor(it, color) }

    /**
     * Adapts a View.OnClickListener, which is called with a null view rather than the clicked
     * widget.
     */
    constructor(context: Context?, @ColorRes color: Int, listener: View.OnClickListener) : this(context, color, { listener.onClick(null) })

    override fun onClick(widget: View) = onClick()

    override fun updateDrawState(ds: TextPaint) {
        ds.color = colorInt ?: ds.linkColor
        ds.isUnderlineText = false
    }
}

package com.fenlazo.ring.commons.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A step of a numbered list: its number (the row's position among its parent's NumberedRows) and its text.
 */
class NumberedRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val numberView = TextView(context)
    private val textView = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(numberView)
        addView(textView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val parent = parent as? android.view.ViewGroup ?: return
        val index = (0 until parent.childCount).map { parent.getChildAt(it) }.filterIsInstance<NumberedRow>().indexOf(this)
        numberView.text = "${index + 1}. "
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }
}

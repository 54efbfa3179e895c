/*
 * Stacks a title above a subtitle that is built in code and stays hidden until a subtitle text is
 * set.
 */
package com.fenlazo.ring.commons.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * The header of a dialog: a title and an optional message below it.
 */
class VerizonHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val titleView = TextView(context)
    private val subtitleView = TextView(context).apply { visibility = GONE }

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(subtitleView)
    }

    fun setTitle(@StringRes title: Int) {
        titleView.setText(title)
    }

    /**
     * Setting any subtitle also makes it visible, and nothing in this class hides it again.
     */
    fun setSubtitle(@StringRes subtitle: Int) {
        subtitleView.setText(subtitle)
        subtitleView.visibility = VISIBLE
    }
}

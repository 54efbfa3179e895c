/*
 * Stacks an image, a title and a subtitle vertically, centred horizontally, and lets one callback
 * react to taps anywhere on the view. The child views are built in code and are reached only
 * through the setters.
 */
package com.fenlazo.ring.commons.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A screen header centred on its picture: picture, title, subtitle; a tap on it runs the action.
 */
class CenteredHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val imageView = ImageView(context)
    private val titleView = TextView(context).apply { gravity = Gravity.CENTER }
    private val subtitleView = TextView(context).apply { gravity = Gravity.CENTER }

    /**
     * The order of the addView calls sets the order on screen from top to bottom: image, then
     * title, then subtitle.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(imageView)
        addView(titleView)
        addView(subtitleView)
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setSubtitle(subtitle: CharSequence?) {
        subtitleView.text = subtitle
    }

    fun setImage(image: Drawable?) {
        imageView.setImageDrawable(image)
    }

    /**
     * Sets the click listener of the whole header, so a later call replaces the earlier callback.
     */
    fun setOnActionClickListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }
}

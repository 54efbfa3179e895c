/*
 * A horizontal layout box holding an icon and a message, hidden until setUpWindow fills it and
 * shows it. hide removes it from layout again, so the view takes no space while no warning is
 * shown.
 */
package com.pelvatix.familybase.parent.parentalcontrol.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelvatix.familybase.parent.R

/**
 * A coloured box with an icon and a message, shown above a list to warn about a limit.
 */
class WarningWindowWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val icon: ImageView
    private val message: TextView

    init {
        // Inflating with this as the parent attaches the layout's views directly into the widget.
        LayoutInflater.from(context).inflate(R.layout.widget_warning_window, this)
        icon = findViewById(R.id.warning_icon)
        message = findViewById(R.id.warning_message)
        visibility = View.GONE
    }

    /**
     * backgroundColor is a colour value, not a resource id; a null drawable clears the icon.
     */
    fun setUpWindow(backgroundColor: Int, text: String, iconDrawable: Drawable?) {
        setBackgroundColor(backgroundColor)
        message.text = text
        icon.setImageDrawable(iconDrawable)
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}

// Stand-in for the design library's in-app action banner (not served by any registry): an icon, a text
// and up to two buttons; a button with empty text is hidden.
package com.design.android.ui.banner

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class InAppActionBannerView(context: Context) : LinearLayout(context) {
    private val icon = ImageView(context)
    private val textView = TextView(context)
    private val primary = Button(context)
    private val secondary = Button(context)

    init {
        orientation = VERTICAL
        addView(icon)
        addView(textView)
        addView(primary)
        addView(secondary)
    }

    var text: CharSequence?
        get() = textView.text
        set(value) { textView.text = value }

    fun setIconResource(resId: Int) = icon.setImageResource(resId)

    fun setPrimaryButtonAction(listener: View.OnClickListener?) = primary.setOnClickListener(listener)

    fun setSecondaryButtonAction(listener: View.OnClickListener?) = secondary.setOnClickListener(listener)

    fun setPrimaryButton(text: CharSequence, listener: View.OnClickListener?) = setButton(primary, text, listener)

    fun setSecondaryButton(text: CharSequence, listener: View.OnClickListener?) = setButton(secondary, text, listener)

    private fun setButton(button: Button, text: CharSequence, listener: View.OnClickListener?) {
        button.text = text
        button.setOnClickListener(listener)
        button.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }
}

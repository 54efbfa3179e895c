/*
 * Builds a screen heading in code as a vertical stack of a large title, a subtitle, an underlined
 * subtitle line and an info button, all created and added in the initializer. Callers set texts
 * through the properties or the string-resource setters, and switch the optional rows with the
 * visibility setters. The underlined line and the info button start hidden. The info button's
 * visibility follows its listener, but a later call to setMoreInfoVisibility can change it, so
 * whichever of the two runs last decides.
 */
package com.fenlazo.ring.commons.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.StringRes

/**
 * The heading of a screen: a title, a subtitle, and a "more info" button that shows once it has a
 * click listener.
 */
class ScreenHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context).apply { textSize = 22f }
    private val subtitleView = TextView(context)
    /**
     * The underline comes from the paint flag, and the view stays gone until
     * setUnderlinedSubTitleVisibility(true).
     */
    private val underlinedSubtitleView = TextView(context).apply {
        paintFlags = paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
        visibility = View.GONE
    }
    private val moreInfo = ImageButton(context).apply {
        setImageResource(android.R.drawable.ic_dialog_info)
        contentDescription = context.getString(R.string.screen_header_more_info)
        visibility = View.GONE
    }

    /**
     * The add order fixes the vertical order on screen: title, subtitle, underlined line, then the
     * info button.
     */
    init {
        orientation = VERTICAL
        addView(titleView)
        addView(subtitleView)
        addView(underlinedSubtitleView)
        addView(moreInfo)
    }

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    fun setTitle(@StringRes textRes: Int) = titleView.setText(textRes)

    var subtitle: CharSequence?
        get() = subtitleView.text
        set(value) {
            subtitleView.text = value
        }

    fun setSubtitle(@StringRes textRes: Int) = subtitleView.setText(textRes)

    fun setSubtitleVisibility(visible: Boolean) {
        subtitleView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setUnderlinedSubTitleVisibility(visible: Boolean) {
        underlinedSubtitleView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTitleContentDescription(description: CharSequence?) {
        titleView.contentDescription = description
    }

    fun setMoreInfoVisibility(visible: Boolean) {
        moreInfo.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Passing null both clears the click handler and hides the button, and any non-null listener
     * shows it.
     */
    fun setOnClickMoreInfoListener(listener: View.OnClickListener?) {
        moreInfo.setOnClickListener(listener)
        moreInfo.visibility = if (listener == null) View.GONE else View.VISIBLE
    }

    /** The space above the title: a dimension resource, or none for 0. */
    fun setTitleMarginTop(@DimenRes marginRes: Int) {
        // The cast holds because titleView was added to this LinearLayout in init, so its params
        // are LinearLayout.LayoutParams. Assigning them back makes the new margin take effect.
        val params = titleView.layoutParams as LayoutParams
        // A resource id of 0 means no resource here, so it maps to a zero margin instead of a
        // failed lookup.
        params.topMargin = if (marginRes == 0) 0 else resources.getDimensionPixelSize(marginRes)
        titleView.layoutParams = params
    }
}

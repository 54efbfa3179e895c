package com.fenlazo.cni.contentfiltering.screens.customize.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.fenlazo.locator.R

/**
 * A restriction's row in the customize list: its name with a switch, and a "more info" link that
 * opens and closes the restriction's details.
 */
open class BlockCustomizeContentViewBase @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {

    val title: TextView
    val toggle: Switch
    val moreInfo: TextView
    val details: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_cf_block_customize_content, this, true)
        title = findViewById(R.id.customize_content_title)
        toggle = findViewById(R.id.customize_content_toggle)
        moreInfo = findViewById(R.id.customize_content_more_info)
        details = findViewById(R.id.customize_content_details)
    }

    /** Opens the details when closed, closes them when open. */
    fun toggleMoreInfo() {
        details.visibility = if (details.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}

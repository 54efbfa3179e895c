/*
 * Binds the header row of the time restrictions list from a HeaderData value holding two texts and
 * a click listener for the more-info view. Whoever builds the list creates HeaderData; bindData
 * only copies it onto the views.
 */
package com.fenlazo.locator.presentation.limits.adapter

import android.view.View
import android.widget.TextView
import com.fenlazo.locator.R
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolderBuilder

/**
 * The head of the time restrictions list: its title, subtitle and the more-info link.
 */
class TimeLimitsHeaderViewHolder(view: View) : BaseViewHolder<TimeLimitsHeaderViewHolder.HeaderData>(view) {
    private val title = view.findViewById<TextView>(R.id.header_title)
    private val subtitle = view.findViewById<TextView>(R.id.header_subtitle)
    private val moreInfo = view.findViewById<View>(R.id.more_info)

    /**
     * This is a plain carrier, so the header itself holds no logic for what more-info does.
     */
    class HeaderData(val title: String, val subtitle: String, val onMoreInfoClicked: View.OnClickListener)

    override fun bindData(item: HeaderData, payloads: List<Any>) {
        title.text = item.title
        subtitle.text = item.subtitle
        // Each bind replaces the previous listener, so a recycled header always calls the latest
        // HeaderData's handler.
        moreInfo.setOnClickListener(item.onMoreInfoClicked)
    }

    class Builder : BaseViewHolderBuilder<HeaderData>(R.layout.usage_controls_time_restrictions_header) {
        override fun build(view: View): BaseViewHolder<HeaderData> = TimeLimitsHeaderViewHolder(view)
    }
}

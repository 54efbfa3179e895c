/*
 * Shows one section title in the child's notification settings list. The Builder pairs the holder
 * with its row layout and wraps each inflated row in a new holder.
 */
package com.fenlazo.locator.presentation.settings.notifications.child.viewholder

import android.view.View
import android.widget.TextView
import com.fenlazo.locator.R
import com.fenlazo.locator.presentation.settings.notifications.child.ChildNotificationData
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolderBuilder

/**
 * The title above a section of the child's notification settings: the daily alerts (the main
 * header) or the weekly report.
 */
class ChildNotificationHeaderViewHolder(view: View) : BaseViewHolder<ChildNotificationData.Header>(view) {

    private val title: TextView = view.findViewById(R.id.child_notification_header_title)

    override fun bindData(item: ChildNotificationData.Header, payloads: List<Any>) {
        // isMainHeader true picks the daily alerts title, and false picks the weekly report title.
        title.setText(if (item.isMainHeader) R.string.child_notification_header_daily else R.string.child_notification_header_weekly)
    }

    /**
     * Ties list_item_child_notification_header to this holder; build wraps an inflated row.
     */
    class Builder : BaseViewHolderBuilder<ChildNotificationData.Header>(R.layout.list_item_child_notification_header) {
        override fun build(view: View) = ChildNotificationHeaderViewHolder(view)
    }
}

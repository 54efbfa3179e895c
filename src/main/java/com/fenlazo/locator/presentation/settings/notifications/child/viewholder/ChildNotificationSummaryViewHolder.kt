/*
 * Binds a summary row: the title and subtitle come straight from the item, and the switch shows
 * item.info.isEmailEnabled. Each flip of the switch sends the shared AdapterCallbacks a copy of
 * the item's info in which only the e-mail flag has changed. The Builder holds those callbacks and
 * the row layout, so every holder it builds reports to the same callbacks.
 */
package com.fenlazo.locator.presentation.settings.notifications.child.viewholder

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.fenlazo.locator.R
import com.fenlazo.locator.presentation.settings.notifications.child.ChildNotificationData
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolderBuilder

/**
 * The weekly summary e-mail with its explanation and an on/off switch; the switch sends the
 * e-mail setting to the callbacks as a toggle.
 */
class ChildNotificationSummaryViewHolder(view: View, private val callbacks: ChildNotificationSelectorViewHolder.AdapterCallbacks)
    : BaseViewHolder<ChildNotificationData.Summary>(view) {

    private val title: TextView = view.findViewById(R.id.child_notification_summary_title)
    private val subtitle: TextView = view.findViewById(R.id.child_notification_summary_subtitle)
    private val toggle: CompoundButton = view.findViewById(R.id.child_notification_summary_switch)

    override fun bindData(item: ChildNotificationData.Summary, payloads: List<Any>) {
        title.text = item.title
        subtitle.text = item.subtitle
        // A recycled holder still has the previous item's listener. If it were not cleared,
        // setting isChecked below would report a change to the callbacks for the old item.
        toggle.setOnCheckedChangeListener(null)
        toggle.isChecked = item.info.isEmailEnabled
        // copy leaves item.info itself untouched, and true is passed as the last argument on every
        // flip of this switch.
        toggle.setOnCheckedChangeListener { _, checked ->
            callbacks.onSettingChanged(item.type, item.info.copy(isEmailEnabled = checked), true)
        }
    }

    class Builder(private val callbacks: ChildNotificationSelectorViewHolder.AdapterCallbacks)
        : BaseViewHolderBuilder<ChildNotificationData.Summary>(R.layout.list_item_child_notification_summary) {
        override fun build(view: View) = ChildNotificationSummaryViewHolder(view, callbacks)
    }
}

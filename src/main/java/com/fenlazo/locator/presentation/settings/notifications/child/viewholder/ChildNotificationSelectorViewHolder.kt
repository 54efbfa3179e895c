package com.fenlazo.locator.presentation.settings.notifications.child.viewholder

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.fenlazo.locator.R
import com.fenlazo.locator.presentation.settings.notifications.child.ChildNotificationData
import com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingInfo
import com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingTypeEnum
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolderBuilder

/**
 * One kind of child notification: how it reaches the parent, by push and/or e-mail (a kind that
 * only goes by e-mail has no push choice). A changed choice goes to the callbacks with the new
 * setting; a tap on the title opens the kind's detail.
 */
class ChildNotificationSelectorViewHolder(view: View, private val callbacks: AdapterCallbacks)
    : BaseViewHolder<ChildNotificationData.Item>(view) {

    /** The screen that shows the rows: it opens a kind's detail and saves a changed setting. */
    interface AdapterCallbacks {
        fun onItemClicked(model: ChildNotificationData.Item)

        fun onSettingChanged(type: NotificationSettingTypeEnum, info: NotificationSettingInfo, isPushToggle: Boolean)
    }

    private val title: TextView = view.findViewById(R.id.child_notification_title)
    private val push: CheckBox = view.findViewById(R.id.child_notification_push)
    private val email: CheckBox = view.findViewById(R.id.child_notification_email)

    override fun bindData(item: ChildNotificationData.Item, payloads: List<Any>) {
        title.text = item.typeDescription
        title.setOnClickListener { callbacks.onItemClicked(item) }
        // The listeners go before the new values are set, so binding reports no change.
        push.setOnCheckedChangeListener(null)
        email.setOnCheckedChangeListener(null)
        push.visibility = if (item.info.isDualSelector) View.VISIBLE else View.GONE
        push.isChecked = item.info.isMobileEnabled
        email.isChecked = item.info.isEmailEnabled
        push.setOnCheckedChangeListener { _, checked ->
            callbacks.onSettingChanged(item.type, item.info.copy(isMobileEnabled = checked), false)
        }
        email.setOnCheckedChangeListener { _, checked ->
            callbacks.onSettingChanged(item.type, item.info.copy(isEmailEnabled = checked), false)
        }
    }

    class Builder(private val callbacks: AdapterCallbacks)
        : BaseViewHolderBuilder<ChildNotificationData.Item>(R.layout.list_item_child_notification_selector) {
        override fun build(view: View) = ChildNotificationSelectorViewHolder(view, callbacks)
    }
}

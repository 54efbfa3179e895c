/*
 * Maps each row model to a numeric view type and registers one view-holder builder for each type.
 * The list base class uses those types to pick the builder that draws each row.
 */
package com.fenlazo.locator.presentation.settings.notifications.child

import com.fenlazo.locator.presentation.settings.notifications.child.viewholder.ChildNotificationHeaderViewHolder
import com.fenlazo.locator.presentation.settings.notifications.child.viewholder.ChildNotificationSelectorViewHolder
import com.fenlazo.locator.presentation.settings.notifications.child.viewholder.ChildNotificationSummaryViewHolder
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.recyclerview.adapter.CommonListAdapter

class ChildNotificationListAdapter(callbacks: ChildNotificationSelectorViewHolder.AdapterCallbacks) : CommonListAdapter<ChildNotificationData>() {

    companion object {
        private const val SUMMARY_VIEW = 1002
        private const val ITEM_VIEW = 1001
        private const val HEADER_VIEW = 1000
    }

    /**
     * The item and summary builders share the same callbacks instance.
     */
    init {
        addBuilder(HEADER_VIEW, ChildNotificationHeaderViewHolder.Builder())
        addBuilder(ITEM_VIEW, ChildNotificationSelectorViewHolder.Builder(callbacks))
        // Only the registration of the summary builder depends on this flag. getViewType still
        // returns 1002 for every Summary row.
        if (ClientFlags.get().notificationSummaryEnabled) {
            addBuilder(SUMMARY_VIEW, ChildNotificationSummaryViewHolder.Builder(callbacks))
        }
    }

    /**
     * The cast throws for null or for any object that is not a ChildNotificationData.
     */
    override fun getViewType(obj: Any?, position: Int): Int {
        return getViewType(obj as ChildNotificationData)
    }

    /**
     * The when is exhaustive over the sealed subtypes, so adding a new row kind requires a new
     * branch here.
     */
    fun getViewType(item: ChildNotificationData): Int {
        return when (item) {
            is ChildNotificationData.Header -> HEADER_VIEW
            is ChildNotificationData.Item -> ITEM_VIEW
            is ChildNotificationData.Summary -> SUMMARY_VIEW
        }
    }
}

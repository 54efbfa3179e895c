/*
 * Shows one empty-history entry for a span of days, keeping the parent's single item and
 * flag-chosen view holder but using startTime and endTime for the header and a range-specific
 * description with userName.
 */
package com.fenlazo.locator.presentation.history

import androidx.recyclerview.widget.RecyclerView

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.util.android.FenlaZoApplication

/**
 * Class that represents a range of no history information.
 */
class EmptyDayRangeSection(val startTime: Long, var endTime: Long, userName: String) : EmptyDaySection(startTime, userName) {

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        // endTime is mutable, so the header shows whatever value it has when binding runs.
        WhereUtil.setHeaderTitle(holder, WhereUtil.getDayRangeHeaderString(startTime, endTime, holder.itemView.context))
    }

    override fun toString(): String {
        return WhereUtil.getDayRangeHeaderString(startTime, endTime, FenlaZoApplication.getAppContext())
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If the holder was built under the other flag setting, the cast yields null and binding
        // returns early.
        if (ClientFlags.provider.get().actionRowDesignEnabled) {
            val actionRowViewHolder = holder as? EmptyDayActionRowItemViewHolder ?: return

            actionRowViewHolder.actionRowText.setTitle(actionRowViewHolder.itemView.context.getString(R.string.no_history_in_range_description, userName))
        } else {
            val itemViewHolder = holder as? EmptyDayItemViewHolder ?: return

            itemViewHolder.text.text = itemViewHolder.itemView.context.getString(R.string.no_history_in_range_description, userName)
        }
    }
}

/*
 * Represents one day of history events in a sectioned list: a day header, one row per
 * HistoryEventViewModel, and a loading row with a progress indicator. Item holders get the shared
 * click listener when they are created and the event at bind time, so taps reach the listener with
 * the row's current item. A ClientFlags switch picks between an action-row holder and a plain
 * holder, and binding checks the same flag. Sections order by time through compareTo.
 */
package com.fenlazo.locator.presentation.history

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.util.android.FenlaZoApplication

import io.github.luizgrp.sectionedrecyclerviewadapter.Section

/**
 * Class that represents a single day of History.
 */
open class HistorySection : Section, Comparable<HistorySection> {
    val time: Long
    val items: List<HistoryEventViewModel>
    /**
     * Handed to every item view holder this section creates.
     */
    private val clickListener: HistoryClickListener

    constructor(time: Long, items: List<HistoryEventViewModel>, clickListener: HistoryClickListener)
            : super(R.layout.list_header_history, R.layout.list_item_history, R.layout.view_history_progress, R.layout.list_item_history) {
        this.time = time
        this.items = items
        this.clickListener = clickListener
    }

    override fun compareTo(other: HistorySection): Int {
        // Ascending by time: a section at 100 compared with one at 200 gives -1, and equal times
        // give 0.
        return if (time < other.time)
            -1
        else if (time == other.time)
            0
        else
            1
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        WhereUtil.setHeaderTitle(holder, WhereUtil.getDayHeaderString(time, holder.itemView.context))
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return WhereUtil.getHeaderViewHolder(view)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return if (ClientFlags.provider.get().actionRowDesignEnabled) {
            ItemActionRowViewHolder(view, clickListener)
        } else {
            ItemViewHolder(view, clickListener)
        }
    }

    override fun getContentItemsTotal(): Int {
        return items.size
    }

    override fun toString(): String {
        return WhereUtil.getDayHeaderString(time, FenlaZoApplication.getAppContext())
    }

    override fun getLoadingViewHolder(view: View): LoadingViewHolder {
        return LoadingViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position counts within this section, from 0 to items.size - 1; an index outside that
        // range throws.
        val item = items[position]
        if (ClientFlags.provider.get().actionRowDesignEnabled) {
            val actionRowViewHolder = holder as? ItemActionRowViewHolder ?: return

            // Storing the item lets the holder's click handler forward it, and only if it is
            // clickable.
            actionRowViewHolder.setItem(item)
            actionRowViewHolder.actionRow.setTitle(item.title)
            actionRowViewHolder.actionRow.setSubtitle(item.subtitle)
            actionRowViewHolder.actionRow.setIconResource(item.icon)
            actionRowViewHolder.actionRow.setLabel(item.timeOfDay)
            actionRowViewHolder.actionRow.setSeparatorVisible(false)
            actionRowViewHolder.actionRow.setRightCaretVisible(item.isClickable())
        } else {
            val itemViewHolder = holder as? ItemViewHolder ?: return

            itemViewHolder.setItem(item)
            WhereUtil.setShown(itemViewHolder.place, item.title.isNotEmpty())
            itemViewHolder.place.setText(item.title)
            WhereUtil.setShown(itemViewHolder.city, !item.subtitle.isNullOrEmpty())
            itemViewHolder.city.setText(item.subtitle)
            itemViewHolder.time.setText(item.timeOfDay)
            itemViewHolder.icon.setImageResource(item.icon)
            // Non-clickable rows keep the caret's space but hide it with INVISIBLE.
            WhereUtil.setVisible(itemViewHolder.caret, item.isClickable(), View.INVISIBLE)
            // The icon line below is GONE only for the section's last row.
            WhereUtil.setVisible(itemViewHolder.divider, !isLast(position), View.GONE)
        }
    }

    override fun onBindLoadingViewHolder(holder: RecyclerView.ViewHolder) {
        val loadingViewHolder = holder as? LoadingViewHolder ?: return

        WhereUtil.setVisible(loadingViewHolder.progress, true)
    }

    private fun isLast(position: Int): Boolean {
        // With 3 items, position 2 is last; an empty list gives -1, but no rows are bound then.
        return position == items.size - 1
    }
}

/*
 * Fills a sectioned list with a header for one day that has no history plus exactly one message
 * item naming userName. A ClientFlags switch picks the item view holder type when it is created
 * and also picks the binding branch, so both must agree for the text to appear. The header uses
 * the shared WhereUtil header holder and the day string for time.
 */
package com.fenlazo.locator.presentation.history

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.util.android.FenlaZoApplication

import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection

/**
 * Class that represents a single day of no history information.
 */
open class EmptyDaySection(val time: Long, var userName: String) : StatelessSection(R.layout.list_header_history, R.layout.no_history) {

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        WhereUtil.setHeaderTitle(holder, WhereUtil.getDayHeaderString(time, holder.itemView.context))
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return WhereUtil.getHeaderViewHolder(view)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return if (ClientFlags.provider.get().actionRowDesignEnabled) {
            EmptyDayActionRowItemViewHolder(view)
        } else {
            EmptyDayItemViewHolder(view)
        }
    }

    /**
     * Uses the application context, so a label can be produced without any bound view.
     */
    override fun toString(): String {
        return WhereUtil.getDayHeaderString(time, FenlaZoApplication.getAppContext())
    }

    /**
     * userName is read at bind time, so changing it takes effect when the item is rebound.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (ClientFlags.provider.get().actionRowDesignEnabled) {
            val actionRowViewHolder = holder as? EmptyDayActionRowItemViewHolder ?: return

            actionRowViewHolder.actionRowText.setTitle(actionRowViewHolder.itemView.context.getString(R.string.no_history_description, userName))
        } else {
            val itemViewHolder = holder as? EmptyDayItemViewHolder ?: return

            itemViewHolder.text.text = itemViewHolder.itemView.context.getString(R.string.no_history_description, userName)
        }

        // The plain item layout gets its description set once more here.
        val emptyDayViewHolder = holder as? EmptyDayItemViewHolder ?: return

        emptyDayViewHolder.text.text = emptyDayViewHolder.itemView.context.getString(R.string.no_history_description, userName)
    }

    /**
     * Always one item, the message row, so binding never depends on position.
     */
    override fun getContentItemsTotal(): Int {
        return 1
    }
}

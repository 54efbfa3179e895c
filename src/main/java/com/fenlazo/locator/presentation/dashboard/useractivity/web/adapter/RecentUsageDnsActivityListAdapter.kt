/*
 * Holds a list of UsageActivityRow and binds each one to a row layout with a title, a second text
 * line and an icon. setItems replaces the list without notifying the RecyclerView, so the caller
 * has to notify after it. clear empties the list and notifies at once.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity.web.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlazo.locator.R
import com.fenlazo.ring.commons.ui.epoxy.UsageActivityRow

/**
 * The rows of the dashboard's recent web activity card: a domain (or a blank placeholder while
 * loading) with the text beside it and its icon, if it has one.
 */
class RecentUsageDnsActivityListAdapter : RecyclerView.Adapter<RecentUsageDnsActivityListAdapter.ViewHolder>() {

    private val items = ArrayList<UsageActivityRow>()

    fun setItems(newItems: List<UsageActivityRow>) {
        // The rows are copied into items, so later changes to newItems don't reach the adapter.
        items.clear()
        items.addAll(newItems)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_recent_usage_dns_activity, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon: ImageView = view.findViewById(R.id.recent_usage_icon)
        private val title: TextView = view.findViewById(R.id.recent_usage_row_title)
        private val timeStamp: TextView = view.findViewById(R.id.recent_usage_row_timestamp)

        fun bind(row: UsageActivityRow) {
            title.text = row.title
            timeStamp.text = row.timeStamp
            // An imageRes of 0 clears the icon, so a recycled holder does not keep the previous
            // row's icon.
            if (row.imageRes != 0) icon.setImageResource(row.imageRes) else icon.setImageDrawable(null)
        }
    }
}

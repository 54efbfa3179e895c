/*
 * RecyclerView adapter over a nullable list of Event. Each row is a bare TextView showing the
 * event's location name, or "" when it has none. A tap hands the bound event to the listener.
 */
package com.pelvatix.familybase.locations.familyMap.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.familybase.locations.familyMap.model.Event
import com.pelvatix.familybase.parent.R

/** The family map's saved places (location events), by name; a tap opens the place. */
class EventAdapter(
    private val events: List<Event>?,
    private val listener: OnEventClickListener
) : RecyclerView.Adapter<EventAdapter.Holder>() {

    interface OnEventClickListener {
        fun onEventClick(event: Event?)
    }

    /**
     * The row view is the TextView itself, with no wrapping layout.
     */
    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    /**
     * The cast fails unless the root of live_location_member_item is a TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.live_location_member_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * position is always below getItemCount, so get stays in range.
         */
        val event = events?.get(position)
        holder.name.text = event?.locationDetails?.name ?: ""
        holder.name.setOnClickListener { listener.onEventClick(event) }
    }

    /**
     * A null list shows no rows.
     */
    override fun getItemCount() = events?.size ?: 0
}

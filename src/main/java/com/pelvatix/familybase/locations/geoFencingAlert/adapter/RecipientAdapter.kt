/*
 * Lists recipients as checkable rows but never changes them itself. A tap only reports the row's
 * position and the opposite of its stored checked flag. The listener must update items and notify
 * the adapter before the check mark changes.
 */
package com.pelvatix.familybase.locations.geoFencingAlert.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.familybase.locations.geoFencingAlert.model.Recipient

/** Who gets a place alert, one checkable row each; a tap hands the row and its new state to [listener]. */
class RecipientAdapter(var items: List<Recipient>?, val listener: Listener) :
    RecyclerView.Adapter<RecipientAdapter.Holder>() {

    interface Listener {
        fun onChecked(index: Int, checked: Boolean)
    }

    class Holder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * When items is null, getItemCount is 0, so this return is only a guard.
         */
        val recipient = items?.get(position) ?: return
        holder.row.text = recipient.name
        holder.row.isChecked = recipient.checked
        /**
         * adapterPosition is read at click time, so the index follows moved rows. It is
         * RecyclerView.NO_POSITION (-1) if the row was removed in the meantime.
         */
        holder.row.setOnClickListener { listener.onChecked(holder.adapterPosition, !recipient.checked) }
    }

    override fun getItemCount() = items?.size ?: 0
}

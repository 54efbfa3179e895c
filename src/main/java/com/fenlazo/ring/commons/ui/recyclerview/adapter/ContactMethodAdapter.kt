/*
 * Shows a fixed list of ContactMethod items in a RecyclerView, one list_item_contact_method row
 * per item. onCreateViewHolder inflates the row without attaching it to the parent, and
 * onBindViewHolder hands the item at that position to the holder's bind. bind fills in the icon,
 * text, accessibility description and click callback. The item count follows the size of items.
 */
package com.fenlazo.ring.commons.ui.recyclerview.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenlazo.ring.commons.ui.R

/**
 * [RecyclerView.Adapter] to display [ContactMethod]s.
 *
 * @param listener listener to notify if a [ContactMethod] is clicked
 * @param items list of [ContactMethod]s to display
 */
class ContactMethodAdapter(
    private val listener: OnContactMethodClickedListener,
    private val items: List<ContactMethod>
) : RecyclerView.Adapter<ContactMethodAdapter.ContactMethodViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ContactMethodViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_contact_method, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(viewHolder: ContactMethodViewHolder, position: Int) =
        viewHolder.bind(items[position])

    /**
     * Holds all UI [View]s for a [ContactMethod] item.
     */
    inner class ContactMethodViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {

        private val icon: ImageView = containerView.findViewById(R.id.contact_icon)
        private val text: TextView = containerView.findViewById(R.id.contact_text)

        fun bind(item: ContactMethod) {
            // An imageIdRes that names no drawable throws Resources.NotFoundException; catching it
            // lets the text and click listener still be set.
            try {
                icon.setImageResource(item.imageIdRes)
            } catch (e: Resources.NotFoundException) {
                // a missing icon leaves the image unchanged
            }
            text.setText(item.stringRes)
            // Reads text.text after setText, so the description uses the resolved string rather
            // than the resource id.
            val contentDesc = itemView.context.getString(R.string.contact_method_content_desc, text.text)
            text.contentDescription = contentDesc
            // The listener is replaced on each bind, so a recycled row reports the item it now
            // shows.
            itemView.setOnClickListener { listener.onContactMethodClicked(item) }
        }
    }
}

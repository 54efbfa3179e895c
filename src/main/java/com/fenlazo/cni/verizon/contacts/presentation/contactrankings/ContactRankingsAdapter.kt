/*
 * Keeps its own copy of the ranking rows and binds each one to a NamedContactRankingViewHolder
 * inflated from list_item_contact_ranking. A tap on a row hands that row's ViewModel to
 * presenter.onContactSelected. setItems replaces the whole list and redraws every row.
 */
package com.fenlazo.cni.verizon.contacts.presentation.contactrankings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlazo.cni.verizon.activity.R

/**
 * The ranked contacts list; a tap on a row selects that contact.
 */
class ContactRankingsAdapter(private val presenter: ContactRankingsContract.Presenter)
    : RecyclerView.Adapter<NamedContactRankingViewHolder>() {

    private val items = ArrayList<ContactRankingsContract.ViewModel>()

    /**
     * Copies the rows into the adapter's own list, so later changes to the caller's list do not
     * show until setItems is called again.
     */
    fun setItems(newItems: List<ContactRankingsContract.ViewModel>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NamedContactRankingViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_contact_ranking, parent, false))

    override fun onBindViewHolder(holder: NamedContactRankingViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // Set on every bind, replacing the listener left from the row this holder showed before,
        // so a recycled row reports the item it shows now.
        holder.itemView.setOnClickListener { presenter.onContactSelected(item) }
    }
}

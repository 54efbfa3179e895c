/*
 * Binds a list of geocoded addresses to rows showing street and city/state, and sends a tapped
 * row's address to the listener. The list is held in a var so setAddresses can swap in the results
 * of a new search.
 */
package com.fenlazo.locator.presentation.maintabs.places.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlazo.locator.R
import com.fenlazo.ring.common.geo.GeocodeAddress

/**
 * The addresses an address search found, one row each (street, then city and state); a tapped row
 * goes to the listener.
 */
class SearchResultAdapter(addresses: List<GeocodeAddress>, private val listener: OnAddressClickListener)
    : RecyclerView.Adapter<SearchResultAdapter.ViewHolder>() {

    private var addresses: List<GeocodeAddress> = addresses

    fun setAddresses(addresses: List<GeocodeAddress>) {
        this.addresses = addresses
        // Every row is rebound because no per-item change is computed. An empty list leaves no
        // rows.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = addresses.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_address, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val address = addresses[position]
        holder.street.text = address.streetAddress
        holder.cityState.text = address.cityAndState
        // Set on each bind so a recycled row reports the address it now shows, not the one from
        // its earlier position.
        holder.itemView.setOnClickListener { listener.onAddressClick(address) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val street: TextView = view.findViewById(R.id.search_address_street)
        val cityState: TextView = view.findViewById(R.id.search_address_city_state)
    }

    interface OnAddressClickListener {
        fun onAddressClick(geocodeAddress: GeocodeAddress)
    }
}

/*
 * Shows search suggestions as single-line rows. updateSuggestions replaces the whole list and
 * redraws it. Each row shows the place's address, or the suggestion's title when there is none. A
 * tap passes that suggestion's place to the listener, and the place can be null.
 */
package com.pelvatix.familybase.locations.geoFencingAlert.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.here.sdk.search.Place
import com.here.sdk.search.Suggestion

/** The places suggested for the typed address; a tap hands the place to [listener]. */
class PlaceSuggestionAdapter(val listener: Listener) : RecyclerView.Adapter<PlaceSuggestionAdapter.Holder>() {

    interface Listener {
        fun onPlaceSelected(place: Place?)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var suggestions: List<Suggestion> = emptyList()

    /** Shows [list], or nothing for null. */
    fun updateSuggestions(list: List<Suggestion>?) {
        /**
         * A null list clears the rows, so getItemCount returns 0 and nothing is bound.
         */
        suggestions = list ?: emptyList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val suggestion = suggestions[position]
        holder.text.text = suggestion.place?.address?.addressText ?: suggestion.title
        // The click keeps this row's suggestion, not its position, so it reports the place that
        // was bound here.
        holder.text.setOnClickListener { listener.onPlaceSelected(suggestion.place) }
    }

    override fun getItemCount() = suggestions.size
}

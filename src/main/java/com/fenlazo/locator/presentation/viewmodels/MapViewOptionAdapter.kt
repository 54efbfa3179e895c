/*
 * Shows each MapOption as a platform one-line list row and reports a tapped row's option to the
 * listener; rows follow the enum's declaration order.
 */
package com.fenlazo.locator.presentation.viewmodels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import com.fenlazo.locator.R
import com.fenlazo.locator.presentation.map.conductor.BaseMapViewContract

/**
 * The map types a user can pick for the family map, one row each; a tapped row goes to [listener].
 */
class MapViewOptionAdapter(private val listener: BaseMapViewContract.OnMapOptionClickListener) :
        RecyclerView.Adapter<MapViewOptionAdapter.OptionViewHolder>() {

    /**
     * Row position indexes values(), so position 0 is STREET and 1 is SATELLITE; a new constant
     * adds a row.
     */
    enum class MapOption(@StringRes val titleRes: Int) {
        STREET(R.string.map_option_street),
        SATELLITE(R.string.map_option_satellite)
    }

    class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * text1 is the TextView of android.R.layout.simple_list_item_1, the layout inflated below.
         */
        val title: TextView = view.findViewById(android.R.id.text1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
            OptionViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = MapOption.values()[position]
        holder.title.setText(option.titleRes)
        // Set on every bind, so a recycled view reports the option it now shows.
        holder.itemView.setOnClickListener { listener.onMapOptionClick(option) }
    }

    override fun getItemCount(): Int = MapOption.values().size
}

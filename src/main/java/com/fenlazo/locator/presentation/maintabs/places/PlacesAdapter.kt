/*
 * Backs the places list: a row for each PlaceViewModel followed by one more-info row, so the count
 * is always one more than the places. setItems replaces the list and setCurrentMode changes the
 * mode; both redraw every row, and each bind copies the current mode into the place holder. Place
 * rows are made by createItemViewHolder, which subclasses may override, and report taps to the
 * listener.
 */
package com.fenlazo.locator.presentation.maintabs.places

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlazo.locator.R
import com.fenlazo.locator.presentation.maintabs.places.viewholder.PlaceItemViewHolder

/**
 * The places of the places tab, one row each, and below them a more-info row naming the member.
 * Rows show the alert switch in switch mode and the delete button in delete mode.
 */
open class PlacesAdapter(private val listener: PlacesTabContract.OnPlaceClickListener,
                         private val userName: String,
                         private var currentMode: PlacesTabView.ListItemMode)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own list; setItems clears and refills it, so later changes to the caller's
     * list don't show up.
     */
    private val items = ArrayList<PlaceViewModel>()

    fun setItems(places: List<PlaceViewModel>) {
        items.clear()
        items.addAll(places)
        notifyDataSetChanged()
    }

    fun setCurrentMode(mode: PlacesTabView.ListItemMode) {
        currentMode = mode
        notifyDataSetChanged()
    }

    /** The places and the more-info row. */
    override fun getItemCount(): Int = items.size + 1

    /**
     * With 3 places there are 4 rows: positions 0 to 2 are places and 3 is more-info; with no
     * places the only row is more-info at 0.
     */
    override fun getItemViewType(position: Int): Int = if (position < items.size) TYPE_PLACE else TYPE_MORE_INFO

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_PLACE) {
            createItemViewHolder(inflater.inflate(R.layout.item_place, parent, false), currentMode, listener)
        } else {
            MoreInfoViewHolder(inflater.inflate(R.layout.item_places_more_info, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BaseItemViewHolder -> {
                // Holders are recycled, so the mode is set on every bind and not only when the
                // holder is made.
                holder.currentMode = currentMode
                holder.bind(items[position])
            }
            is MoreInfoViewHolder -> holder.bind()
        }
    }

    /** The row of one place; subclasses pick the row. */
    open fun createItemViewHolder(view: View, currentMode: PlacesTabView.ListItemMode, listener: PlacesTabContract.OnPlaceClickListener?): BaseItemViewHolder {
        return PlaceItemViewHolder(view, currentMode, listener)
    }

    abstract class BaseItemViewHolder(view: View,
                                      var currentMode: PlacesTabView.ListItemMode,
                                      protected val listener: PlacesTabContract.OnPlaceClickListener?)
        : RecyclerView.ViewHolder(view) {
        abstract fun bind(model: PlaceViewModel)
    }

    private inner class MoreInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind() {
            itemView.findViewById<TextView>(R.id.places_more_info_text).text =
                    itemView.context.getString(R.string.location_alerts_item_subtitle, userName)
            // As an inner class it reads userName and listener from the adapter.
            itemView.setOnClickListener { listener.onMoreInfoClicked() }
        }
    }

    companion object {
        private const val TYPE_PLACE = 0
        private const val TYPE_MORE_INFO = 1
    }
}

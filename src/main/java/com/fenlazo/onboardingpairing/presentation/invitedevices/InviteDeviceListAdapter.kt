/*
 * Feeds a RecyclerView one header row followed by one row per device. Adapter position 0 is the
 * header, and position n maps to items[n-1]; three devices give four rows. Calling updateItems
 * replaces all data and refreshes the whole list.
 */
package com.fenlazo.onboardingpairing.presentation.invitedevices

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenlazo.android_location.inflate
import com.fenlazo.locator.presentation.invitedevices.onboardingpairing.R

private const val ITEM_HEADER = 0
private const val ITEM_DEVICE = 1

class InviteDeviceListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items : List<InviteDevicesContract.DeviceViewModel> = emptyList()
    private var header: String = ""
    private var subtitle: String? = null

    /**
     * A null header is stored as an empty string. Leaving out subtitle stores null, which makes
     * HeaderViewHolder hide it.
     */
    fun updateItems(header: String?, items: List<InviteDevicesContract.DeviceViewModel>, subtitle: String? = null) {
        this.subtitle = subtitle
        this.header = header ?: ""
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Stable ids let RecyclerView match rows across full refreshes by the value from getItemId,
     * not by position.
     */
    init {
        setHasStableIds(true)
    }


    // Position 0 is the header, device items follow it
    override fun getItemCount(): Int = items.size + 1

    /**
     * The header returns NO_ID. Each device row's id comes from the hash of its user id.
     */
    override fun getItemId(position: Int): Long {
        if (position == 0) {
            return RecyclerView.NO_ID
        }

        val item = items[position-1]

        return item.user.id.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> ITEM_HEADER
            else -> ITEM_DEVICE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is HeaderViewHolder -> holder.bind(header, subtitle)
            // The offset skips the header: position 1 binds items[0].
            holder is ItemViewHolder -> holder.bind(items[position -1])
        }
    }

    /**
     * View types come only from getItemViewType, so the exception is reached only if a new type is
     * added there without being handled here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            ITEM_DEVICE -> ItemViewHolder(parent.inflate(R.layout.list_item_device))
            ITEM_HEADER -> HeaderViewHolder(parent.inflate(R.layout.list_header_device))
            else -> throw IllegalArgumentException("Unknown ViewHolder view type.")
        }
    }
}

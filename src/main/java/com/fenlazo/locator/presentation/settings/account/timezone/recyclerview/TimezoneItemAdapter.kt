/*
 * Backs a single-choice RecyclerView list of timezones. Each row holder gets this adapter as its
 * TimezoneClickedListener, so checking a row calls setSelectedTimezoneIndex, which stores the new
 * selection and redraws just the old and new rows; binding marks a row checked when its timezoneId
 * matches the selected one.
 */
package com.fenlazo.locator.presentation.settings.account.timezone.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.avast.android.ui.view.list.RadioButtonRow
import com.fenlazo.locator.R

class TimezoneItemAdapter(private var originalItems: List<Timezone>, private var selectedTimezoneId: String)
    : RecyclerView.Adapter<TimezoneItemViewHolder>(), TimezoneClickedListener {

    private var items: List<Timezone> = originalItems
    /**
     * Null when no timezone in the initial list has selectedTimezoneId.
     */
    var selectedTimezone: Timezone? = originalItems.find { it.timezoneId == selectedTimezoneId }
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimezoneItemViewHolder = createViewHolder(parent)

    override fun onBindViewHolder(holder: TimezoneItemViewHolder, position: Int) {
        val itemAtPosition = items[position]
        holder.bind(itemAtPosition, selectedTimezone?.timezoneId == itemAtPosition.timezoneId)
    }

    override fun getItemCount() = items.size

    fun setItems(items: List<Timezone>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun setSelectedTimezoneIndex(timezoneIndex: Int) {
        // indexOf compares by identity because Timezone does not override equals, so the result is
        // -1 when nothing is selected or the selected object is not in the current items.
        val previousTimezoneIndex = selectedTimezone?.let { items.indexOf(it) } ?: -1
        selectedTimezone = items[timezoneIndex]
        notifyItemChanged(previousTimezoneIndex)
        notifyItemChanged(timezoneIndex)
    }

    /**
     * Creates the holder without binding data to it
     */
    private fun createViewHolder(parent: ViewGroup): TimezoneItemViewHolder {
        val radioButtonRow = LayoutInflater.from(parent.context).inflate(R.layout.list_item_settings_timezone,
            parent, false) as RadioButtonRow

        return TimezoneItemViewHolder(radioButtonRow, this)
    }
}

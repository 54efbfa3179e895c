/*
 * Shows one timezone as a radio-button row and reports user checks back to the adapter by
 * position.
 */
package com.fenlazo.locator.presentation.settings.account.timezone.recyclerview

import androidx.recyclerview.widget.RecyclerView
import com.avast.android.ui.view.list.RadioButtonRow

/**
 * ViewHolder for timezone rows.
 */
class TimezoneItemViewHolder(private val radioButtonRow: RadioButtonRow, listener: TimezoneClickedListener) : RecyclerView.ViewHolder(radioButtonRow) {

    init {
        // adapterPosition is read when the event fires, so the index matches the row's current
        // place in the adapter.
        radioButtonRow.setOnCheckedChangeListener { _, _ ->
            listener.setSelectedTimezoneIndex(adapterPosition)
        }
    }

    /**
     * Binds the row to the specific data
     */
    fun bind(timezone: Timezone, selected: Boolean) {
        with(radioButtonRow) {
            title = timezone.uiTimezoneName
            timezone.offset?.let {
                subtitle = it
            }
            // Setting the checked state without the listener keeps binding from calling
            // setSelectedTimezoneIndex.
            setCheckedWithoutListener(selected)
        }
    }
}

package com.fenlazo.locator.presentation.history

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.avast.android.ui.view.list.ActionRow
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R

/**
 * View holder containing the action row to inform the user there's no history
 * for the selected day.
 */
class EmptyDayActionRowItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The view that contains the action row.
     */
    val actionRowText: ActionRow by WhereUtil.bindView(this, R.id.no_history_description_action_row)
}

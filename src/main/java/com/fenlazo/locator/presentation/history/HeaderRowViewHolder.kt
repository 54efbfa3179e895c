package com.fenlazo.locator.presentation.history

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.avast.android.ui.view.list.HeaderRow
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R

/**
 * View holder containing a list header row for the History view.
 */
class HeaderRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The view that contains the date for this list header row.
     */
    val headerRowTitle: HeaderRow by WhereUtil.bindView(this, R.id.history_list_header_row)

    /**
     * Bound by id from the item view, so the header layout must contain R.id.divider.
     */
    val divider: View by WhereUtil.bindView(this, R.id.divider)
}

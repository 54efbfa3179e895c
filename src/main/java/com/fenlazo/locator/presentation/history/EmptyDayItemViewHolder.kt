package com.fenlazo.locator.presentation.history

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R

/**
 * View holder containing a single item to inform the user there's no history
 * for the selected day.
 */
class EmptyDayItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The view that contains the text.
     */
    val text: TextView by WhereUtil.bindView(this, R.id.no_history_description)
}

package com.fenlazo.locator.presentation.history

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R

/**
 * The row that shows more history is on its way.
 */
class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val progress: View by WhereUtil.bindView(this, R.id.history_progress)
}

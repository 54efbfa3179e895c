package com.fenlazo.locator.presentation.history

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.avast.android.ui.view.list.ActionRow
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import com.fenlazo.ring.common.logging.Log

/**
 * View holder containing a single item of History containing rooted action row design.
 */
class ItemActionRowViewHolder(view: View, private val clickListener: HistoryClickListener) : RecyclerView.ViewHolder(view) {
    /**
     * The view that contains the History action row.
     */
    val actionRow: ActionRow by WhereUtil.bindView(this, R.id.action_row_item)

    // The data model for the item.
    private var item: HistoryEventViewModel? = null

    /**
     * The listener is set once per holder and reads the item at click time, so a reused holder
     * reports whatever setItem stored last.
     */
    init {
        view.setOnClickListener {
            Log.d("clicked ${getItem()}")
            // A click is ignored when there is no item or the item is not clickable.
            if (getItem()?.isClickable() == true) {
                getItem()?.let { clickListener.onItemClick(it) }
            }
        }
    }

    fun setItem(item: HistoryEventViewModel?) {
        this.item = item
    }

    fun getItem(): HistoryEventViewModel? {
        return item
    }
}

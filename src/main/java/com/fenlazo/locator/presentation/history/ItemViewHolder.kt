package com.fenlazo.locator.presentation.history

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import com.fenlazo.ring.common.logging.Log

/**
 * View holder containing a single item of History.
 */
class ItemViewHolder(view: View, private val clickListener: HistoryClickListener) : RecyclerView.ViewHolder(view) {

    /**
     * The view that contains the History icon.
     */
    val icon: ImageView by WhereUtil.bindView(this, R.id.history_icon)

    /**
     * The view that contains the History place.
     */
    val place: TextView by WhereUtil.bindView(this, R.id.history_place)

    /**
     * The view that contains the History city.
     */
    val city: TextView by WhereUtil.bindView(this, R.id.history_city)

    /**
     * The view that contains the History time.
     */
    val time: TextView by WhereUtil.bindView(this, R.id.history_time)

    /**
     * The view that contains the History caret.
     */
    val caret: View by WhereUtil.bindView(this, R.id.caret)

    /**
     * The line below the History icon.
     */
    val divider: View by WhereUtil.bindView(this, R.id.history_icon_line_bottom)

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

    /**
     * Must be called on every bind. Otherwise a click on a reused row would still pass along its
     * previous item.
     */
    fun setItem(item: HistoryEventViewModel?) {
        this.item = item
    }

    fun getItem(): HistoryEventViewModel? {
        return item
    }
}

/*
 * Binds ScreenTimeItem rows to views built in code. Each row is a vertical LinearLayout with a
 * TextView, and content rows also get a coloured bar under the text. getItemViewType keeps header
 * rows and content rows in separate view types, so a content item is only bound to a holder whose
 * bar is in the layout.
 */
package com.fenlazo.screentime.presentation.dashboard.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlazo.screentime.util.TimeUtil

/**
 * Shows [ScreenTimeItem]s: a header row, or a name with its time and a bar of its colour whose
 * length is the item's percent of the row's width.
 */
class ScreenTimeListAdapter : RecyclerView.Adapter<ScreenTimeListAdapter.Holder>() {

    private var items: List<ScreenTimeItem> = emptyList()

    fun getItems(): List<ScreenTimeItem> = items

    /**
     * Keeps a copy of newItems, so later changes to the caller's list do not reach the adapter;
     * with notify false the caller must notify the adapter itself.
     */
    fun setItems(newItems: List<ScreenTimeItem>, notify: Boolean) {
        items = newItems.toList()
        if (notify) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position] is ScreenTimeItem.Header) HEADER else CONTENT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val text = TextView(parent.context)
        row.addView(text)
        val bar = View(parent.context)
        if (viewType == HEADER) {
            text.setTypeface(text.typeface, Typeface.BOLD)
        } else {
            // The width starts at 0 and is set on bind; BAR_HEIGHT is raw pixels, as LayoutParams
            // take them.
            row.addView(bar, LinearLayout.LayoutParams(0, BAR_HEIGHT))
        }
        return Holder(row, text, bar)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (val item = items[position]) {
            is ScreenTimeItem.Header -> holder.text.text = item.title
            is ScreenTimeItem.Content -> {
                holder.text.text = "${item.displayName}  ${TimeUtil.formatMinutes(item.duration)}"
                holder.bar.setBackgroundColor(item.color)
                // The row's width is known only after layout, so the bar is sized in a posted
                // runnable: a 1000 px row with percent 45 gives a 450 px bar.
                holder.itemView.post {
                    holder.bar.layoutParams = holder.bar.layoutParams.apply { width = (holder.itemView.width * item.percent / 100).toInt() }
                }
            }
        }
    }

    class Holder(itemView: View, val text: TextView, val bar: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        private const val HEADER = 0
        private const val CONTENT = 1
        private const val BAR_HEIGHT = 12
    }
}

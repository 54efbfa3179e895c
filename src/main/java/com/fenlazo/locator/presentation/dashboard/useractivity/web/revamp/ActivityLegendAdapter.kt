package com.fenlazo.locator.presentation.dashboard.useractivity.web.revamp

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One row of a usage chart's legend: a category's name and the colour of its slice. */
class ActivityLegendViewModel(val name: String, val color: Int)

/** The legend beside a usage pie chart: one row a category, marked with its slice's colour. */
class ActivityLegendAdapter : RecyclerView.Adapter<ActivityLegendAdapter.Holder>() {

    private val items = ArrayList<ActivityLegendViewModel>()

    fun setItems(newItems: List<ActivityLegendViewModel>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val size = holder.text.textSize.toInt()
        val marker = ShapeDrawable(OvalShape()).apply {
            paint.color = item.color
            intrinsicWidth = size
            intrinsicHeight = size
        }
        holder.text.text = item.name
        holder.text.compoundDrawablePadding = size / 2
        holder.text.setCompoundDrawablesRelativeWithIntrinsicBounds(marker, null, null, null)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}

package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.familybase.utility.chart.model.ChartData

/**
 * A bar chart laid out by a RecyclerView: one bar per entry, [barWidth] dp wide, as tall as its value
 * is of the largest one, below a [topMargin] share of the height. [injectItem] adds empty entries;
 * [barColor] is a colour resource; with [interactive] a bar can be tapped to select it.
 */
class ChartAdapter(private val inflater: LayoutInflater, private val context: Context) :
    RecyclerView.Adapter<ChartAdapter.BarHolder>() {

    var interactive = false
    var barWidth = 8f
    var topMargin = 0f
    var barColor = android.R.color.darker_gray
    val items = mutableListOf<ChartData>()

    class BarHolder(val bar: View) : RecyclerView.ViewHolder(bar)

    /** Adds [count] entries with no value after the present ones. */
    fun injectItem(count: Int) {
        val start = items.size
        repeat(count) { items.add(ChartData().apply { index = start + it }) }
        notifyItemRangeInserted(start, count)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarHolder {
        val width = (barWidth * context.resources.displayMetrics.density).toInt()
        val bar = View(inflater.context)
        bar.layoutParams = ViewGroup.MarginLayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT).apply { marginEnd = width }
        // Bars grow from the bottom.
        bar.addOnLayoutChangeListener { v, _, top, _, bottom, _, _, _, _ -> v.pivotY = (bottom - top).toFloat() }
        return BarHolder(bar)
    }

    override fun onBindViewHolder(holder: BarHolder, position: Int) {
        val item = items[position]
        val max = items.maxOf { it.value }.takeIf { it > 0f } ?: 1f
        holder.bar.setBackgroundColor(ContextCompat.getColor(context, item.barColor ?: barColor))
        holder.bar.scaleY = (item.value / max) * (1f - topMargin)
        holder.bar.isClickable = interactive
        holder.bar.setOnClickListener { if (interactive) it.isSelected = !it.isSelected }
    }
}

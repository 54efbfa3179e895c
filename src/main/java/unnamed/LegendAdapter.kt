/*
 * Lists pie slices as legend rows. Each row is one TextView that holds the label and share as
 * text, with a coloured square drawn at its start. The adapter reads items only on bind, so
 * callers fill the list and notify the adapter themselves.
 */
package unnamed

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/** The pie's legend: one row per slice, its colour square, label and share in percent. */
class LegendAdapter : RecyclerView.Adapter<LegendAdapter.Holder>() {
    val items = mutableListOf<PieSlice>()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        text.compoundDrawablePadding = 10
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val slice = items[position]
        // A slice whose percentage was never worked out shows 0%.
        holder.text.text = "${slice.label}  ${slice.percentage ?: 0}%"
        // mutate gives this row its own drawable state, so the colour filter does not tint the
        // square in other rows.
        val square = ContextCompat.getDrawable(holder.text.context, com.pelvatix.familybase.parent.R.drawable.ic_legend_square)?.mutate()
        square?.colorFilter = PorterDuffColorFilter(Color.parseColor(slice.color), PorterDuff.Mode.SRC_IN)
        // setCompoundDrawables uses the drawable's bounds as they are set, so without a size the
        // square draws nothing; 30 is in pixels.
        square?.setBounds(0, 0, 30, 30)
        holder.text.setCompoundDrawables(square, null, null, null)
    }

    override fun getItemCount() = items.size
}

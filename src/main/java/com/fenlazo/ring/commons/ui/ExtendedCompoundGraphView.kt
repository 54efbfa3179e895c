package com.fenlazo.ring.commons.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlazo.finder.android.common.model.UsageViewModel

/**
 * The usage graph of one day's calls or texts with an info icon: the day's total and the counts in
 * school and night hours. Tapping the info icon calls [infoIconClickListener].
 */
class ExtendedCompoundGraphView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val totals = TextView(context)
    private val info = TextView(context).apply { text = "(i)" }
    var infoIconClickListener: (() -> Unit)? = null

    init {
        addView(totals, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(info)
        info.setOnClickListener { infoIconClickListener?.invoke() }
    }

    /** Shows the [graphType]'s counts of the day [dayOffset] days back. */
    fun setData(model: UsageViewModel, graphType: CompoundGraphView.GraphType, dayOffset: Int, showInfoIcon: Boolean) {
        val counts = if (graphType == CompoundGraphView.GraphType.TEXTS) model.texts else model.calls
        totals.text = if (graphType == CompoundGraphView.GraphType.LOADING) "" else "${counts.total} (${counts.school} / ${counts.night})"
        totals.tag = dayOffset
        info.visibility = if (showInfoIcon) VISIBLE else GONE
    }
}

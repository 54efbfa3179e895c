package com.fenlazo.ring.commons.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The usage graph of calls or texts. The Ring screens use its [GraphType] to say which usage a
 * card or tab is about.
 */
class CompoundGraphView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val totals = android.widget.TextView(context).also { addView(it) }

    /** Shows the [graphType]'s counts (total, in school hours / at night); nothing while LOADING. */
    fun setData(model: com.fenlazo.finder.android.common.model.UsageViewModel, graphType: GraphType, dayOffset: Int, isAvg: Boolean) {
        val counts = if (graphType == GraphType.TEXTS) model.texts else model.calls
        totals.text = if (graphType == GraphType.LOADING) "" else "${counts.total} (${counts.school} / ${counts.night})"
    }
    /** The usage a graph shows; LOADING while its data is on the way. */
    enum class GraphType { CALLS, TEXTS, LOADING }
}

package com.fenlazo.cni.verizon.activity.presentation.usage.experimental

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The experimental usage graph: the day's total of calls or texts, the counts in school and night
 * hours, and the night-hours window; an info icon.
 */
class ExperimentalCompoundGraphView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val totals = TextView(context)
    private val night = TextView(context)
    private val info = TextView(context).apply { text = "(i)" }

    init {
        orientation = VERTICAL
        addView(totals)
        addView(night)
        addView(info)
    }

    fun setData(model: DetailedCompoundGraphModel) {
        val counts = if (model.isTexts) model.usage.texts else model.usage.calls
        totals.text = "${counts.total} (${counts.school} / ${counts.night})"
        night.text = if (model.nightStart != null && model.nightEnd != null) "${model.nightStart} - ${model.nightEnd}" else ""
    }

    fun setInfoIconClickListener(listener: () -> Unit) {
        info.setOnClickListener { listener() }
    }
}

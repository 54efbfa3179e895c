// Stand-in for MPAndroidChart's PieChart (the library is not served): draws the data set's slices as a ring,
// each entry's share of the whole in its colour, with the hole in the middle. Only the members the app calls.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData

class PieChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var data: PieData? = null
    /** The hole's radius, in percent of the chart's radius. */
    var holeRadius = 50f
    var isRotationEnabled = true
    val description = Description()
    val legend = Legend()
    private var drawEntryLabels = true
    private var drawCenterText = true
    private var highlightPerTap = true
    private var transparentCircleRadius = 55f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setDrawEntryLabels(enabled: Boolean) { drawEntryLabels = enabled }
    fun setDrawCenterText(enabled: Boolean) { drawCenterText = enabled }
    fun setHighlightPerTapEnabled(enabled: Boolean) { highlightPerTap = enabled }
    fun setTransparentCircleRadius(percent: Float) { transparentCircleRadius = percent }

    override fun onDraw(canvas: Canvas) {
        val set = data?.dataSet ?: return
        val total = set.entries.sumOf { it.value.toDouble() }.toFloat()
        if (total <= 0f) return
        val radius = minOf(width, height) / 2f
        val stroke = radius * (1f - holeRadius / 100f)
        val inset = stroke / 2f
        val oval = RectF(width / 2f - radius + inset, height / 2f - radius + inset,
                width / 2f + radius - inset, height / 2f + radius - inset)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        var start = -90f
        set.entries.forEachIndexed { i, entry ->
            val sweep = 360f * entry.value / total
            paint.color = set.colors.getOrElse(i % maxOf(set.colors.size, 1)) { 0xFF888888.toInt() }
            canvas.drawArc(oval, start, sweep - set.getSliceSpace(), false, paint)
            start += sweep
        }
    }
}

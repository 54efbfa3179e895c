/*
 * Draws the items set by setData as pie slices in list order, inside a square of the view's
 * shorter side at its top-left corner; setData redraws at once.
 */
package com.fenlazo.screentime.presentation.dashboard.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A pie of the categories: each slice's angle is its share of the whole duration.
 */
class ScreenTimePieChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    data class Item(val duration: Long, val color: Int, val label: String)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var items: List<Item> = emptyList()

    fun getData(): List<Item> = items

    fun setData(data: List<Item>) {
        items = data
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val total = items.sumOf { it.duration }.toFloat()
        // An empty list or a zero total draws nothing, which avoids dividing by zero.
        if (total <= 0f) return
        val size = minOf(width, height).toFloat()
        val oval = RectF(0f, 0f, size, size)
        // Slices start at the top (-90 degrees) and run clockwise: durations 30 and 90 give sweeps
        // of 90 and 270 degrees.
        var start = -90f
        items.forEach {
            val sweep = 360f * it.duration / total
            paint.color = it.color
            canvas.drawArc(oval, start, sweep, true, paint)
            start += sweep
        }
    }
}

/*
 * Draws one bubble per item in equal-width cells and reports the cell in which a touch ends.
 * setData replaces the list and invalidates the view, so drawing and touch handling read the
 * latest items.
 */
package com.fenlazo.screentime.common.presentation.dashboard.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The categories as bubbles in a row, each bubble's area its share of the longest duration.
 * Touching a bubble hands its item to the listener.
 */
class ScreenTimeBubbleGraphView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    data class Item(val duration: Long, val color: Int, val label: String)

    interface ItemListener {
        fun onClick(item: Item)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var items: List<Item> = emptyList()
    private var listener: ItemListener? = null

    fun getData(): List<Item> = items

    fun setData(data: List<Item>) {
        items = data
        invalidate()
    }

    fun setItemListener(listener: ItemListener) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && items.isNotEmpty() && width > 0) {
            // The cell index comes from x: with width 300 and 3 items, x = 250 gives 250 * 3 / 300
            // = 2. coerceIn keeps touches past either edge on the first or last item.
            listener?.onClick(items[(event.x * items.size / width).toInt().coerceIn(0, items.size - 1)])
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val max = items.maxOfOrNull { it.duration } ?: return
        if (max <= 0L) return
        val cell = width.toFloat() / items.size
        val maxRadius = minOf(cell, height.toFloat()) / 2
        items.forEachIndexed { i, item ->
            paint.color = item.color
            // The radius scales with the square root, so a bubble's area follows its duration. A
            // duration of 25 against a max of 100 gives half the largest radius and a quarter of
            // its area.
            canvas.drawCircle(cell * i + cell / 2, height / 2f, maxRadius * Math.sqrt(item.duration.toDouble() / max).toFloat(), paint)
        }
    }
}

package com.pelvatix.familybase.dashboard.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import unnamed.GraphItem

/**
 * One horizontal bar split into the items' shares of [total], left to right, each in its colour;
 * without data it draws nothing.
 */
class LinearGraphView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var items: List<GraphItem> = emptyList()
    var total: Float = 0f
    var hasData: Boolean = false

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!hasData || total <= 0f) return
        var left = 0f
        for (item in items) {
            val right = left + width * item.value / total
            paint.color = Color.parseColor(item.color)
            canvas.drawRect(left, 0f, right, height.toFloat(), paint)
            left = right
        }
    }
}

/*
 * Draws the hours list of a ScreenTimeReportItem.Day as equal-width bars, each scaled against 60
 * minutes. setRecords only stores the day for the next onDraw, and getRecords returns it.
 */
package com.fenlazo.screentime.presentation.dashboard.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.fenlazo.screentime.common.presentation.dashboard.ScreenTimeReportItem

/**
 * The hours of one day, one bar an hour, as tall as its minutes of the hour.
 */
class ScreenTimeHourlyBarGraphView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF3F51B5.toInt() }
    private var day: ScreenTimeReportItem.Day? = null

    fun getRecords(): ScreenTimeReportItem.Day? = day

    fun setRecords(day: ScreenTimeReportItem.Day) {
        this.day = day
    }

    override fun onDraw(canvas: Canvas) {
        // With no day, or a day with no hours, nothing is drawn.
        val hours = day?.hours ?: return
        if (hours.isEmpty()) return
        val barWidth = width.toFloat() / hours.size
        // Minutes are capped at 60: 45 minutes tops a bar a quarter of the height below the top,
        // and 90 fills the whole height.
        hours.forEachIndexed { i, minutes ->
            canvas.drawRect(i * barWidth + 1, height * (1f - minutes.coerceAtMost(60).toFloat() / 60f), (i + 1) * barWidth - 1, height.toFloat(), paint)
        }
    }
}

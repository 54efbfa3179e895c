/*
 * Draws each ScreenTimeReportItem.Day as a bar scaled to the larger of the longest day and the
 * reference value, then draws the reference line and its label over the bars. setRecords and
 * setReferenceLine only store values for the next onDraw. Touches and selectDay report a day
 * through the Callbacks set with setCallbacks.
 */
package com.fenlazo.screentime.presentation.dashboard.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.fenlazo.screentime.common.presentation.dashboard.ScreenTimeReportItem

/**
 * One bar a day, as tall as the day's duration against the longest day, with a line at the
 * reference value (the average). Touching a bar selects its day.
 */
class ScreenTimeDailyBarGraphView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface Callbacks {
        fun onDaySelected(day: ScreenTimeReportItem.Day)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var records: List<ScreenTimeReportItem.Day> = emptyList()
    private var referenceValue = 0L
    private var referenceLabel = ""
    private var callbacks: Callbacks? = null

    fun setRecords(days: List<ScreenTimeReportItem.Day>) {
        records = days
    }

    fun setReferenceLine(value: Long, label: String) {
        referenceValue = value
        referenceLabel = label
    }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    /** Selects the day at index [index] as a touch on its bar does. */
    fun selectDay(index: Int) {
        // An index outside the records, or having no callbacks set, does nothing.
        records.getOrNull(index)?.let { callbacks?.onDaySelected(it) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && records.isNotEmpty() && width > 0) {
            // Maps x to a day by equal slices: width 700, 7 days and x 350 give 350*7/700 = 3.5,
            // which is day 3; coerceIn keeps a touch at or past either edge in range.
            selectDay((event.x * records.size / width).toInt().coerceIn(0, records.size - 1))
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        // Counting the reference value in max keeps the line inside the view: days of 30 and 60
        // with reference 90 give max 90, so the 60 bar tops out a third of the way down.
        val max = maxOf(records.maxOfOrNull { it.duration } ?: 0L, referenceValue)
        // With no days or a zero max nothing is drawn, which also avoids dividing by zero.
        if (records.isEmpty() || max <= 0L) return
        val barWidth = width.toFloat() / records.size
        paint.color = BAR_COLOR
        records.forEachIndexed { i, day ->
            canvas.drawRect(i * barWidth + 2, height * (1f - day.duration.toFloat() / max), (i + 1) * barWidth - 2, height.toFloat(), paint)
        }
        val y = height * (1f - referenceValue.toFloat() / max)
        paint.color = LINE_COLOR
        canvas.drawLine(0f, y, width.toFloat(), y, paint)
        canvas.drawText(referenceLabel, 0f, y, paint)
    }

    companion object {
        private const val BAR_COLOR = 0xFF3F51B5.toInt()
        private const val LINE_COLOR = 0xFFFFB005.toInt()
    }
}

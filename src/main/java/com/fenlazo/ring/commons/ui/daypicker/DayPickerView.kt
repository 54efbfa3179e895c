/*
 * Shows the seven days ending today as equal-width labels such as "Mon 5", computed once at
 * construction. A tap marks that day active and calls the listener with selected true.
 * setActiveDate only marks a day and does not notify. Dates are compared at local midnight, so any
 * time within a shown day matches it.
 */
package com.fenlazo.ring.commons.ui.daypicker

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The last seven days, today last; a tap on a day makes it the active one and tells the listener.
 */
class DayPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface DayPickerListener {
        fun onDateSelected(date: Date, selected: Boolean)
    }

    var listener: DayPickerListener? = null

    private val days: List<Date>
    private val dayViews: List<TextView>
    var activeDate: Date? = null
        private set

    init {
        orientation = HORIZONTAL
        val format = SimpleDateFormat("EEE d", Locale.getDefault())
        // back runs from 6 down to 0, so the first label is six days ago and the last is today.
        // The Calendar DAY_OF_YEAR add handles month and year rollover.
        days = (DAYS - 1 downTo 0).map { back -> startOfDay(Date()).also { it.time = addDays(it, -back).time } }
        dayViews = days.map { date ->
            TextView(context).apply {
                text = format.format(date)
                setOnClickListener {
                    setActiveDate(date)
                    // The listener always receives true, and the date is the shown midnight date.
                    listener?.onDateSelected(date, true)
                }
            }
        }
        dayViews.forEach { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    }

    /** Marks the day of [date] as the active one (without telling the listener). */
    fun setActiveDate(date: Date) {
        val day = startOfDay(date)
        activeDate = day
        // Date equality compares milliseconds, so a date outside the shown week still sets
        // activeDate but leaves no label selected.
        days.forEachIndexed { index, shown -> dayViews[index].isSelected = shown == day }
    }

    /**
     * The start of the day is midnight in the default Calendar time zone and locale.
     */
    private fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    private fun addDays(date: Date, amount: Int): Date =
            Calendar.getInstance().apply { time = date; add(Calendar.DAY_OF_YEAR, amount) }.time

    companion object {
        private const val DAYS = 7
    }
}

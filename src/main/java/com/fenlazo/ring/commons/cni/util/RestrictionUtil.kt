package com.fenlazo.ring.commons.cni.util

import android.content.Context
import android.text.format.DateFormat
import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum
import com.fenlazo.ring.commons.cni.models.limits.TimeOfDayEntity
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * Formats the days and times of restrictions, and measures their length.
 */
object RestrictionUtil {
    private const val MINUTES_PER_DAY = 24 * 60

    /** The time in the device's 12- or 24-hour format (null counts as 0). */
    @JvmStatic
    fun formatTime(context: Context, hours: Int?, minutes: Int?): String {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hours ?: 0)
            set(Calendar.MINUTE, minutes ?: 0)
        }
        return DateFormat.getTimeFormat(context).format(calendar.time)
    }

    @JvmStatic
    fun formatTimeOfDay(context: Context, hours: Int?, minutes: Int?): String = formatTime(context, hours, minutes)

    @JvmStatic
    fun getFormattedTime(context: Context, hours: Int?, minutes: Int?): String = formatTime(context, hours, minutes)

    /** The days' names joined by ", " in week order: one letter (TINY), three (SHORT) or in full. */
    @JvmStatic
    fun formatDaysOfWeek(days: List<DayOfWeekEnum>?, format: DayOfWeekEnum.DisplayFormat): String {
        val symbols = DateFormatSymbols.getInstance()
        val names = if (format == DayOfWeekEnum.DisplayFormat.FULL) symbols.weekdays else symbols.shortWeekdays
        return days.orEmpty().sorted().joinToString(", ") { day ->
            // DateFormatSymbols counts Sunday as 1, as DayOfWeekEnum's order does from 0.
            val name = names[day.ordinal + 1]
            if (format == DayOfWeekEnum.DisplayFormat.TINY) name.take(1) else name
        }
    }

    /** How long a restriction from [start] to [end] lasts; an end before the start runs past midnight. */
    @JvmStatic
    fun getDuration(start: TimeOfDayEntity?, end: TimeOfDayEntity?): TimeOfDayEntity {
        val minutes = Math.floorMod((end?.minuteOfDay ?: 0) - (start?.minuteOfDay ?: 0), MINUTES_PER_DAY)
        return TimeOfDayEntity().hours(minutes / 60).minutes(minutes % 60)
    }
}

package com.pelvatix.familybase.parent.screentime.utils

import android.text.format.DateUtils

import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Calendar
import java.util.Locale

/**
 * Formats the screen-time figures (minutes) and dates that the insight screens show.
 */
class ScreenTimeUtils {

    /** Whole hours and the minutes left over: 135 gives (2, 15). */
    fun containsHoursAndMinutes(minutes: Int): Pair<Int, Int> = Pair(minutes / 60, minutes % 60)

    /** "2 hrs 15 min", "45 min" or "2 hrs"; empty for no time. */
    fun convertTimeInHourAndMinuteString(minutes: Int, hours: String = " hrs", mins: String = " min"): String? {
        val (h, m) = containsHoursAndMinutes(minutes)
        return listOfNotNull(if (h > 0) "$h$hours" else null, if (m > 0) "$m$mins" else null).joinToString(" ")
    }

    /** The time in hours to one decimal from an hour on ("2.3", HOURS), else in minutes ("45", MINUTES). */
    fun getTimeUpto1Decimals(minutes: Int): Pair<String, TimeIn> =
        if (minutes >= 60) Pair(String.format(Locale.US, "%.1f", minutes / 60.0), TimeIn.HOURS)
        else Pair(minutes.toString(), TimeIn.MINUTES)

    /** "5 minutes ago" for an ISO-8601 time; null when it can't be read. */
    fun getRelativeTimeSpan(time: String): String? = try {
        DateUtils.getRelativeTimeSpanString(Instant.parse(time).toEpochMilli()).toString()
    } catch (e: Exception) {
        null
    }

    /** The date ("yyyy-MM-dd") moved by [days]; the text unchanged when it can't be read. */
    fun incrementDateBy(date: String, days: Int): String {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return try {
            val calendar = Calendar.getInstance().apply { time = format.parse(date)!! }
            calendar.add(Calendar.DAY_OF_MONTH, days)
            format.format(calendar.time)
        } catch (e: Exception) {
            date
        }
    }
}

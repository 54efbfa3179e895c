/*
 * Turns a count of minutes into a short hours-and-minutes text. It does this through one Joda-Time
 * formatter that the companion object builds once and reuses on every call.
 */
package com.fenlazo.screentime.util

import org.joda.time.Period
import org.joda.time.format.PeriodFormatter
import org.joda.time.format.PeriodFormatterBuilder

class TimeUtil {
    companion object {
        private val HOURS_MINUTES_FORMAT: PeriodFormatter = PeriodFormatterBuilder()
            .appendHours()
            .appendSuffix("h")
            .appendSuffix(" ")
            .appendMinutes()
            .appendSuffix("m")
            .toFormatter()

        fun formatMinutes(minutes: Long): String {
            // Minutes are scaled to milliseconds, so 90 becomes 5,400,000 ms, which the Period
            // splits into 1 hour and 30 minutes. The formatter then prints those fields with the h
            // and m suffixes.
            return HOURS_MINUTES_FORMAT.print(Period(minutes * 60000))
        }
    }
}

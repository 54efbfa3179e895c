package com.fenlazo.locator.util

import android.content.Context
import android.text.format.DateUtils
import com.fenlazo.util.android.time.AppTime

/**
 * Times as the dashboard shows them.
 */
object TimeUtil {
    /** [nowText] within the last minute, else "5 minutes ago", "2 hours ago", "yesterday" ... */
    @JvmStatic
    fun formatRelativeTime(context: Context, nowText: String, timeMillis: Long): String {
        val now = AppTime.getInstance().getCurrentTimeMillis()
        if (now - timeMillis < DateUtils.MINUTE_IN_MILLIS) return nowText
        return DateUtils.getRelativeTimeSpanString(timeMillis, now, DateUtils.MINUTE_IN_MILLIS).toString()
    }
}

package com.fenlazo.ring.common.locator.util

import com.fenlazo.util.android.time.AppTime
import org.joda.time.DateTime

/**
 * Dates as the Ring app's clock gives them.
 */
object DateUtil {
    /** Now, by the app's clock. */
    @JvmStatic
    fun getJodaCurrent(): DateTime = DateTime(AppTime.getInstance().getCurrentTimeMillis())
}

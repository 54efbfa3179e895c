package com.fenlazo.locator.util

import com.fenlazo.ring.commons.entities.CheckIn
import com.fenlazo.util.android.time.AppTime
import java.util.concurrent.TimeUnit

/**
 * Rules about members' check-ins.
 */
object CheckInUtil {
    /** How long a check-in stays on the dashboard. */
    @JvmField
    val RECENT_MILLIS = TimeUnit.HOURS.toMillis(24)

    /** True when the check-in was made less than a day ago (by the app's clock). */
    @JvmStatic
    fun isRecent(checkIn: CheckIn): Boolean {
        val observed = checkIn.location?.observedTimestamp ?: return false
        return AppTime.getInstance().getCurrentTimeMillis() - observed.time < RECENT_MILLIS
    }
}

/** Whether a parent saw the check-in. */
fun CheckIn.isCheckInEventAcknowledged(): Boolean = isAcknowledged

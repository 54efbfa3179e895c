package com.fenlazo.locator.bizlogic.timezones

import android.content.Context
import com.fenlazo.locator.R
import com.fenlazo.locator.presentation.settings.account.timezone.recyclerview.Timezone
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/**
 * The family's time zones from the app's time-zone list, each with its name in the user's language
 * and its offset from GMT now, e.g. "GMT-05:00".
 */
class TimezonesListServiceImpl @Inject constructor(val context: Context) : TimezonesListService {

    override val uiTimeZoneList: List<Timezone>
        get() = context.resources.getStringArray(R.array.timezone_array).map { id ->
            val zone = TimeZone.getTimeZone(id)
            Timezone(zone.getDisplayName(zone.inDaylightTime(java.util.Date()), TimeZone.LONG, Locale.getDefault()), id, offsetOf(zone))
        }

    private fun offsetOf(zone: TimeZone): String {
        val minutes = zone.getOffset(System.currentTimeMillis()) / 60000
        val sign = if (minutes < 0) "-" else "+"
        return String.format(Locale.US, "GMT%s%02d:%02d", sign, Math.abs(minutes) / 60, Math.abs(minutes) % 60)
    }
}

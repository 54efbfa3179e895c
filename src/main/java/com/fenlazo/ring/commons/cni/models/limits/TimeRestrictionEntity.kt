package com.fenlazo.ring.commons.cni.models.limits

import android.content.Context
import com.fenlazo.ring.commons.ui.R

/**
 * A time restriction of a child's device: on the given days, from [startTime] to [endTime] (an end
 * before the start runs past midnight), the device is limited.
 */
data class TimeRestrictionEntity @JvmOverloads constructor(
        var tag: String,
        var daysList: List<DayOfWeekEnum>,
        var startTime: TimeOfDayEntity?,
        var endTime: TimeOfDayEntity?,
        var name: String? = null,
        var id: String? = null,
        var userId: String? = null,
        var deviceId: String? = null,
        var enabled: Boolean = true
) {
    val type: RestrictionType
        get() = RestrictionType.fromTag(tag)

    companion object {
        @JvmStatic
        val defaultNightHoursRestriction: TimeRestrictionEntity
            get() = TimeRestrictionEntity(RestrictionType.NIGHT_HOURS.tag, DayOfWeekEnum.ALL_DAYS,
                    TimeOfDayEntity().hours(21).minutes(0), TimeOfDayEntity().hours(7).minutes(0))

        @JvmStatic
        val defaultSchoolHoursRestriction: TimeRestrictionEntity
            get() = TimeRestrictionEntity(RestrictionType.SCHOOL_HOURS.tag, DayOfWeekEnum.WEEKDAYS,
                    TimeOfDayEntity().hours(8).minutes(0), TimeOfDayEntity().hours(15).minutes(0))

        /**
         * The default for a new restriction: night hours while there are none, then school
         * hours, then a custom one named by its number.
         */
        @JvmStatic
        fun getDefaultRestriction(existing: List<TimeRestrictionEntity>, context: Context): TimeRestrictionEntity {
            val types = existing.map { it.type }
            return when {
                RestrictionType.NIGHT_HOURS !in types -> defaultNightHoursRestriction
                RestrictionType.SCHOOL_HOURS !in types -> defaultSchoolHoursRestriction
                else -> defaultSchoolHoursRestriction.copy(
                        tag = RestrictionType.CUSTOM_HOURS.tag,
                        name = context.getString(R.string.time_restriction_custom_name,
                                types.count { it == RestrictionType.CUSTOM_HOURS } + 1))
            }
        }
    }
}

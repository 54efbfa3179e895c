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

    /** The edit screen's title for this kind of restriction. */
    val displayTitle: Int
        get() = when (type) {
            RestrictionType.SCHOOL_HOURS -> R.string.uc_school_hours
            RestrictionType.NIGHT_HOURS -> R.string.uc_night_hours
            RestrictionType.CUSTOM_HOURS -> R.string.uc_custom_hours
        }

    /** The edit screen's subtitle, a format taking the member's name; empty for custom hours. */
    val displaySubtitle: Int
        get() = when (type) {
            RestrictionType.SCHOOL_HOURS -> R.string.uc_school_hours_subtitle
            RestrictionType.NIGHT_HOURS -> R.string.uc_night_hours_subtitle
            RestrictionType.CUSTOM_HOURS -> R.string.empty
        }

    companion object {
        /** The names the night and school hours restrictions carry (the edit screen shows a name). */
        const val NIGHT_HOURS_NAME = "Night hours"
        const val SCHOOL_HOURS_NAME = "School hours"

        @JvmStatic
        val defaultNightHoursRestriction: TimeRestrictionEntity
            get() = TimeRestrictionEntity(RestrictionType.NIGHT_HOURS.tag, DayOfWeekEnum.ALL_DAYS,
                    TimeOfDayEntity().hours(21).minutes(0), TimeOfDayEntity().hours(7).minutes(0), NIGHT_HOURS_NAME)

        @JvmStatic
        val defaultSchoolHoursRestriction: TimeRestrictionEntity
            get() = TimeRestrictionEntity(RestrictionType.SCHOOL_HOURS.tag, DayOfWeekEnum.WEEKDAYS,
                    TimeOfDayEntity().hours(8).minutes(0), TimeOfDayEntity().hours(15).minutes(0), SCHOOL_HOURS_NAME)

        /**
         * The rows of the time restrictions list: school hours and night hours first (when the
         * member has none, their switched-off default without an id, which the editor adds), then
         * the custom ones.
         */
        @JvmStatic
        fun populateRestrictionList(restrictions: List<TimeRestrictionEntity>): List<TimeRestrictionEntity> {
            val school = restrictions.firstOrNull { it.type == RestrictionType.SCHOOL_HOURS }
                    ?: defaultSchoolHoursRestriction.copy(enabled = false)
            val night = restrictions.firstOrNull { it.type == RestrictionType.NIGHT_HOURS }
                    ?: defaultNightHoursRestriction.copy(enabled = false)
            return listOf(school, night) + restrictions.filter { it.type == RestrictionType.CUSTOM_HOURS }
        }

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

package com.fenlazo.ring.commons.entities

import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum

/**
 * A location check that runs on the given days at [secondInDay] seconds after midnight.
 */
data class ScheduleCheck(
        val id: String? = null,
        val daysOfWeek: List<DayOfWeekEnum> = emptyList(),
        val secondInDay: Int = 0
)

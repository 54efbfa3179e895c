package com.fenlazo.ring.commons.cni.models

import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum
import com.fenlazo.ring.commons.cni.models.limits.TimeOfDayEntity

/**
 * School or night hours: on which days, from when to when.
 */
data class ActivityWindowsEntity(
        var id: String? = null,
        var days: List<DayOfWeekEnum> = emptyList(),
        var startTime: TimeOfDayEntity? = null,
        var endTime: TimeOfDayEntity? = null
)

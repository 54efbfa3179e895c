package com.fenlazo.onboardingwizard.presentation.timerestriction.customize

import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum
import com.fenlazo.ring.commons.cni.models.limits.TimeOfDayEntity

/**
 * View model holding the values of a time restriction being edited
 */
data class EditTimeRestrictionViewModel(
    val userId: String,
    val displayName: String,
    val mdn: String?,
    var restrictionTag: String = defaultNightHours.tag,
    var startTime: TimeOfDayEntity = TimeOfDayEntity().hours(defaultNightHours.startTime?.hours)
            .minutes(defaultNightHours.startTime?.minutes),
    var endTime: TimeOfDayEntity = TimeOfDayEntity().hours(defaultNightHours.endTime?.hours)
            .minutes(defaultNightHours.endTime?.minutes),
    var days: List<DayOfWeekEnum> = defaultNightHours.daysList,
    var enabled: Boolean = true
)

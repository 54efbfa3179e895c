package com.fenlazo.ring.commons.entities.geofenceAnomalies

import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum

/**
 * A rule the gateway proposes from a child's habits: on these days the child is at a place from
 * [startTime] to [endTime] (seconds after midnight), with [gracePeriod] seconds of leeway.
 */
data class GeofenceAnomalyRule(
        val id: String,
        val daysOfWeek: List<DayOfWeekEnum> = emptyList(),
        val startTime: Int? = null,
        val endTime: Int? = null,
        val gracePeriod: Int? = null
)

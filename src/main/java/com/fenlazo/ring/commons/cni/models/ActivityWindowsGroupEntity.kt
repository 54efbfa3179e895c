package com.fenlazo.ring.commons.cni.models

/**
 * A child's school hours and night hours.
 */
data class ActivityWindowsGroupEntity(
        val schoolHours: ActivityWindowsEntity? = null,
        val nightHours: ActivityWindowsEntity? = null
)

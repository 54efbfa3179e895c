/*
 * Wraps a list of schedules in a plain, non-parcelable data class.
 */
package com.pelvatix.familybase.parent.timerestrictions.model

data class ParentalControlSchedulePostRequest(
    val schedules: List<ParentalControlSchedule>
)

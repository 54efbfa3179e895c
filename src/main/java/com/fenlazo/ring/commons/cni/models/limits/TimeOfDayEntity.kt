/*
 * Stores an hour and a minute that may each be null, with chained setters; a null reads as 0 for
 * minuteOfDay and toString.
 */
package com.fenlazo.ring.commons.cni.models.limits

/**
 * A time of day, hours (0-23) and minutes.
 */
class TimeOfDayEntity {
    var hours: Int? = null
    var minutes: Int? = null

    fun hours(hours: Int?) = apply { this.hours = hours }

    fun minutes(minutes: Int?) = apply { this.minutes = minutes }

    /** Minutes since midnight. */
    val minuteOfDay: Int
        get() = (hours ?: 0) * 60 + (minutes ?: 0)

    override fun equals(other: Any?) = other is TimeOfDayEntity && other.hours == hours && other.minutes == minutes

    /**
     * Equal times give equal minuteOfDay, so the hash agrees with equals; for example 7:30 hashes
     * to 450.
     */
    override fun hashCode() = minuteOfDay

    override fun toString() = "%02d:%02d".format(hours ?: 0, minutes ?: 0)
}

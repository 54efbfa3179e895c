package com.fenlazo.ring.commons.cni.models.limits

/**
 * A day of the week, Sunday first.
 */
enum class DayOfWeekEnum {
    SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY;

    /** How long a day's name is shown: one letter, three letters or in full. */
    enum class DisplayFormat { TINY, SHORT, FULL }

    companion object {
        @JvmField val WEEKDAYS = listOf(MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY)
        @JvmField val ALL_DAYS = values().toList()
    }
}

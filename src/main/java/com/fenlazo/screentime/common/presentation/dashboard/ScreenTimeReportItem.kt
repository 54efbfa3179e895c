package com.fenlazo.screentime.common.presentation.dashboard

/**
 * A member's screen time for the report's days, as the dashboard shows it. Durations are minutes.
 */
data class ScreenTimeReportItem(val days: List<Day>,
                                val avgDuration: Long,
                                val categories: List<Category>,
                                val totalDuration: Long,
                                val apps: Map<Category, List<Activity>>,
                                val websites: List<Activity>) {

    /** One day, with the minutes of each of its hours. */
    data class Day(val date: String, val hours: List<Long>) {
        val duration: Long get() = hours.sum()
    }

    data class Category(val id: String, val displayName: String, val duration: Long, val color: Int, val icon: String?)

    /** An app or a website. */
    data class Activity(val displayName: String, val duration: Long, val icon: String?)
}

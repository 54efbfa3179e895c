package com.fenlazo.scheduledjob

/**
 * A background job that the application schedules once it has started.
 */
interface ScheduledJobRunner {
    fun schedule()
}

package com.fenlazo.scheduledjob

/**
 * A job that the dashboard runs once a user is signed in.
 */
interface ScheduledJobLoggedInRunner {
    fun run()
}

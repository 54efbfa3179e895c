package com.fenlazo.locator.bizlogic

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import javax.inject.Inject

/**
 * The battery-level job's creator. Nothing in this app schedules a battery-level job (the battery
 * service reads the level from the system when asked), so every tag is left to the other creators.
 */
class BatteryLevelJobCreator @Inject constructor() : JobCreator {
    override fun create(tag: String): Job? = null
}

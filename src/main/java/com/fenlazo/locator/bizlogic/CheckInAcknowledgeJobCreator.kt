package com.fenlazo.locator.bizlogic

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import com.fenlazo.locator.bizlogic.location.CheckInRecordService
import com.fenlazo.locator.bizlogic.location.CheckinAcknowledgeService
import dagger.Lazy
import javax.inject.Inject

/**
 * The check-in acknowledgement job's creator. Nothing in this app schedules that job yet, so every
 * tag is left to the other creators; the services are held lazily for it.
 */
class CheckInAcknowledgeJobCreator @Inject constructor(
        private val checkInRecordService: Lazy<CheckInRecordService>,
        private val checkinAcknowledgeService: Lazy<CheckinAcknowledgeService>,
        private val currentGroupAndUserService: Lazy<CurrentGroupAndUserService>
) : JobCreator {
    override fun create(tag: String): Job? = null
}

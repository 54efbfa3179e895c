package com.fenlazo.cni.contentfiltering.screens.pair

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator

/**
 * The pairing jobs' creator: the pairing reminder; every other tag is left to the other creators.
 */
class PairingJobCreator : JobCreator {
    override fun create(tag: String): Job? = if (tag == ReminderNotificationScheduler.TAG) PairingReminderJob() else null
}

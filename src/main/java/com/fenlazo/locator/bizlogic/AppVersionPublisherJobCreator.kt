/*
 * Creates a new AppVersionPublisherJob for its tag and returns null for any other tag, so the job
 * manager can try its other creators. Every job gets the one service that the single Lazy resolves
 * to.
 */
package com.fenlazo.locator.bizlogic

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService
import dagger.Lazy
import javax.inject.Inject

/**
 * Lazy delays building the service until its tag is created.
 */
class AppVersionPublisherJobCreator @Inject constructor(
        private val appVersionPublisherService: Lazy<AppVersionPublisherService>
) : JobCreator {
    override fun create(tag: String): Job? = when (tag) {
        AppVersionPublisherJob.TAG -> AppVersionPublisherJob(appVersionPublisherService.get())
        else -> null
    }
}

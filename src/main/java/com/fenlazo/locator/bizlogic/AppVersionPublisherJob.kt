/*
 * The job blocks on the publishing Completable, so onRunJob returns only after it completes or
 * fails.
 */
package com.fenlazo.locator.bizlogic

import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService
import com.fenlazo.ring.common.logging.Log

/**
 * Tells the backend this device's app version; a failure asks the job runner to retry.
 */
class AppVersionPublisherJob(private val appVersionPublisherService: AppVersionPublisherService) : Job() {

    override fun onRunJob(params: Params): Result = try {
        appVersionPublisherService.publishAppVersion().blockingAwait()
        Result.SUCCESS
    } catch (e: RuntimeException) {
        Log.w(e, "Publishing the app version failed")
        Result.RESCHEDULE
    }

    companion object {
        const val TAG = "AppVersionPublisherJob"

        @JvmStatic
        fun schedule() {
            // setUpdateCurrent replaces a pending request with the same tag, so repeated
            // schedule() calls leave a single job; the request asks for a connected network.
            JobRequest.Builder(TAG)
                    .setUpdateCurrent(true)
                    .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                    .startNow()
                    .build()
                    .schedule()
        }
    }
}

package com.fenlazo.locator.bizlogic

import android.os.Bundle

import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService
import com.fenlazo.ring.common.logging.Log

/**
 * A job that hands the push token that came with its request to one receiver, while a user is
 * signed in. The Apptentive, Localytics and gateway jobs differ only in [register].
 */
abstract class PushTokenJob(val loginStateService: LoginStateService) : Job() {
    /** Hands the token on; throws to have the run rescheduled. */
    protected abstract fun register(token: String)

    /**
     * Runs on the job library's worker thread; the token comes with the request that
     * scheduleImmediate made.
     */
    override fun onRunJob(params: Params): Result {
        Log.i("Running job with tag ${params.tag}")
        val token = params.transientExtras.getString("PushTokenKey")
        if (token.isNullOrEmpty()) {
            Log.d("No push token given, job is not going to proceed.")
            return Result.FAILURE
        }
        try {
            if (loginStateService.isUserLoggedIn().blockingGet() != true) {
                Log.d("User is not logged in, job is not going to proceed.")
                return Result.FAILURE
            }
            register(token)
            return Result.SUCCESS
        } catch (e: Exception) {
            Log.e(e, "Error while registering the push token.")
            return Result.RESCHEDULE
        }
    }

    companion object {
        /** Schedules the job of that tag to run now, with the token in its extras. */
        fun scheduleImmediate(tag: String, token: String) {
            val extras = Bundle().apply {
                putString("PushTokenKey", token)
            }

            JobRequest.Builder(tag)
                    .setExecutionWindow(1, 2)
                    .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                    .setUpdateCurrent(true)
                    .setTransientExtras(extras)
                    .build()
                    .schedule()
        }
    }
}

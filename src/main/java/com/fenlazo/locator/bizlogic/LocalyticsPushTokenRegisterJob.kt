package com.fenlazo.locator.bizlogic

import android.os.Bundle

import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.fenlazo.locator.analytics.ExternalAnalyticsService
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService
import com.fenlazo.ring.common.logging.Log

/**
 * A job that registers the push token with Localytics for its in-app messages.
 */
class LocalyticsPushTokenRegisterJob(
        val loginStateService: LoginStateService,
        val localyticsService: ExternalAnalyticsService) : Job() {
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
            localyticsService.setPushRegistrationId(token)
            return Result.SUCCESS
        } catch (e: Exception) {
            Log.e(e, "Error while registering the push token.")
            return Result.RESCHEDULE
        }
    }

    companion object {
        fun scheduleImmediate(token: String) {
            val extras = Bundle().apply {
                putString("PushTokenKey", token)
            }

            JobRequest.Builder("LocalyticsPushTokenRegisterJobImmediate")
                    .setExecutionWindow(1, 2)
                    .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                    .setUpdateCurrent(true)
                    .setTransientExtras(extras)
                    .build()
                    .schedule()
        }
    }
}

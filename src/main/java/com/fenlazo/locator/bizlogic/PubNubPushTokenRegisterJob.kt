/*
 * Registers the push token with the PubNub gateway from a background job, run either periodically
 * or once right away. PushTokenRegisterJobCreator maps both tag strings used here back to this
 * class, so a tag change must be made in both files. Each run checks the login state before asking
 * the gateway to update the token.
 */
package com.fenlazo.locator.bizlogic

import android.os.Bundle

import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService
import com.fenlazo.locator.data.network.pubsub.PubSubGateway
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.clientflags.ClientFlags

import java.util.concurrent.TimeUnit

/**
 * A job that registers push token with pubnub for push notifications.
 */
class PubNubPushTokenRegisterJob(
        val loginStateService: LoginStateService,
        val pubNubGateway: PubSubGateway) : Job() {
    /**
     * Runs on the job library's worker thread, so the blocking login check is allowed. A result
     * other than true, including null, ends the run as FAILURE. Any exception from the check or
     * the gateway call is logged and also returns FAILURE.
     */
    override fun onRunJob(params: Params): Result {
        Log.i("Running job with tag ${params.tag}")
        try {
            if (loginStateService.isUserLoggedIn().blockingGet() != true) {
                Log.d("User is not logged in, job is not going to proceed.")
                return Result.FAILURE
            }
            pubNubGateway.updatePushToken()
            return Result.SUCCESS
        } catch (e: Exception) {
            Log.e(e, "Error while Updating Token with PubNub.")
            return Result.FAILURE
        }

    }

    companion object {
        fun schedule() {
            val startDelay = ClientFlags.instance.get().periodicJobStartHours
            val endDelay = ClientFlags.instance.get().periodicJobEndHours
            // The flags are in hours: the end value is the period and the gap between the two is
            // the flex. Example: start 20 and end 24 give a 24-hour period, with the run falling
            // in its last 4 hours.
            val flex = Math.abs(endDelay - startDelay)

            // setUpdateCurrent replaces a request already scheduled under this tag, so repeated
            // calls keep a single request.
            JobRequest.Builder("PubNubPushTokenRegisterJobPeriodic")
                    .setUpdateCurrent(true)
                    .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                    .setPeriodic(TimeUnit.HOURS.toMillis(endDelay), TimeUnit.HOURS.toMillis(flex))
                    .build()
                    .schedule()
        }

        fun scheduleImmediate(token: String) {
            val extras = Bundle().apply {
                putString("PushTokenKey", token)
            }

            // The window is in milliseconds, so the job is due almost at once, once a network is
            // connected. Transient extras are held only in memory and are not restored with a
            // persisted request.
            JobRequest.Builder("PubNubPushTokenRegisterJobImmediate")
                    .setExecutionWindow(1, 2)
                    .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                    .setUpdateCurrent(true)
                    .setTransientExtras(extras)
                    .build()
                    .schedule()
        }
    }

}

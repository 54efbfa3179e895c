/*
 * onRunJob blocks on the login check on the job's thread and acts only for a signed-in user. Each
 * run that returns ends as SUCCESS, so the job runner does not retry it.
 */
package com.fenlazo.locator.bizlogic

import android.content.Context
import com.evernote.android.job.Job
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService
import com.fenlazo.locator.bizlogic.location.LocationStreamController
import com.fenlazo.locator.bizlogic.location.PickMeUpLocationPublisherService
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService
import com.fenlazo.locator.bizlogic.receivers.ReceiverRegistrar
import com.fenlazo.ring.common.logging.Log

/**
 * After the device starts: for a signed-in user the app's receivers are registered again and the
 * location stream restarts.
 */
class BootJob(
        private val context: Context,
        private val locationStreamController: LocationStreamController,
        private val geofencePublisherService: GeofencePublisherService,
        private val pickMeUpLocationPublisherService: PickMeUpLocationPublisherService,
        private val loginStateService: LoginStateService,
        private val receiverRegistrar: ReceiverRegistrar
) : Job() {

    override fun onRunJob(params: Params): Result {
        // A failed login check counts as signed out, so an error skips the work instead of
        // throwing out of the job.
        val loggedIn = loginStateService.isLoggedIn().onErrorReturnItem(false).blockingGet()
        Log.d("Boot job, logged in: %s", loggedIn)
        if (loggedIn) {
            // Receivers are registered with the job's context before the location stream starts.
            receiverRegistrar.registerImplicitReceivers(context)
            locationStreamController.start()
        }
        return Result.SUCCESS
    }

    companion object {
        const val TAG = "BootJob"
    }
}

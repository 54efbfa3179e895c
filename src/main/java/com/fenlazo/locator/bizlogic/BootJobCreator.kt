/*
 * Builds the boot job when the job library asks for one by tag. The boot job's tag gets a BootJob
 * wired to six dependencies held as dagger Lazy values, and any other tag gets null.
 */
package com.fenlazo.locator.bizlogic

import android.content.Context
import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService
import com.fenlazo.locator.bizlogic.location.LocationStreamController
import com.fenlazo.locator.bizlogic.location.PickMeUpLocationPublisherService
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService
import com.fenlazo.locator.bizlogic.receivers.ReceiverRegistrar
import dagger.Lazy
import javax.inject.Inject

/**
 * Lazy delays building the services until the boot job's tag is created.
 */
class BootJobCreator @Inject constructor(
        private val context: Lazy<Context>,
        private val locationStreamController: Lazy<LocationStreamController>,
        private val geofencePublisherService: Lazy<GeofencePublisherService>,
        private val pickMeUpLocationPublisherService: Lazy<PickMeUpLocationPublisherService>,
        private val loginStateService: Lazy<LoginStateService>,
        private val receiverRegistrar: Lazy<ReceiverRegistrar>
) : JobCreator {
    /**
     * Returning null leaves the tag to the other creators registered with the job manager.
     */
    override fun create(tag: String): Job? = when (tag) {
        // Lazy.get() builds each dependency on first use and returns that same instance
        // afterwards, so later boot jobs share them.
        BootJob.TAG -> BootJob(context.get(), locationStreamController.get(), geofencePublisherService.get(),
                pickMeUpLocationPublisherService.get(), loginStateService.get(), receiverRegistrar.get())
        else -> null
    }
}

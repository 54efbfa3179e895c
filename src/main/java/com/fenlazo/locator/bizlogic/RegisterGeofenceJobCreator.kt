/*
 * Builds a RegisterGeofenceJob for the "RegisterGeofenceJob" tag, the string its schedule method
 * uses. The Lazy wrappers defer creating both services until that tag is requested, and any other
 * tag returns null.
 */
package com.fenlazo.locator.bizlogic

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService
import com.fenlazo.locator.bizlogic.place.PlaceService

import dagger.Lazy

import javax.inject.Inject

class RegisterGeofenceJobCreator @Inject constructor(private val geofencePublisherService: Lazy<GeofencePublisherService>,
                                                     private val placeService: Lazy<PlaceService>) : JobCreator {
    override fun create(tag: String): Job? {
        return when (tag) {
            "RegisterGeofenceJob" -> RegisterGeofenceJob(geofencePublisherService.get(), placeService.get())
            else -> null
        }
    }
}

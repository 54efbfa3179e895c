/*
 * Re-registers geofences for the user's places when the registered set no longer matches them, as
 * a periodic job gated by client flags. A run compares the geofence ids reported by
 * GeofencePublisherService with the ids of the first place list that PlaceService emits. It resets
 * only on a mismatch with a non-empty list. RegisterGeofenceJobCreator builds this job for the
 * "RegisterGeofenceJob" tag used by schedule.
 */
package com.fenlazo.locator.bizlogic

import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService
import com.fenlazo.locator.bizlogic.place.PlaceService
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.Place

import io.reactivex.Completable

import java.util.concurrent.TimeUnit

/**
 * Job that periodically re-registers geofences depending on the ClientFlag.
 */
class RegisterGeofenceJob(val geofencePublisherService: GeofencePublisherService,
                          val placeService: PlaceService) : Job() {

    override fun onRunJob(params: Params): Result {
        val registeredPlaceIds = geofencePublisherService.getRegisteredGeofenceIds()
        Log.i("Registered Geofence Ids: $registeredPlaceIds")

        // An error fetching places becomes an empty list, and the non-empty filter then drops it,
        // so a failed fetch or no places never clears geofences. Example: registered {a, b} and
        // places a, b, c give ids {a, b, c}, which differ, so all three places are registered
        // again.
        placeService.getPlaces(false)
                .firstOrError()
                .onErrorReturn { listOf() }
                .filter { collectPlaceIds(it) != registeredPlaceIds }
                .filter { it.isNotEmpty() }
                .flatMapCompletable { resetGeofences(it) }
                .doOnError { Log.w(it, "Registered Geofence reset failed") }
                .subscribe({}, {})

        // The run reports SUCCESS whatever the chain does; a failed reset is only logged and
        // swallowed by the empty error handler.
        return Result.SUCCESS
    }

    /**
     * Registers the whole place list, then delays completion by one second before logging, so the
     * logged ids are read one second after registration completes.
     */
    private fun resetGeofences(places: List<Place>): Completable {
        return geofencePublisherService.registerGeofences(places)
                .delay(1, TimeUnit.SECONDS)
                .doOnComplete {
                    Log.i("Registered Geofence Ids after reset: ${geofencePublisherService.getRegisteredGeofenceIds()}")
                }
    }

    companion object {
        /**
         * Schedules the Job. Cancels previous scheduled requests.
         */
        fun schedule() {
            // The same flag-derived period and flex as the other periodic jobs. Example: start 20
            // and end 24 give a 24-hour period with a 4-hour flex.
            val startDelay = ClientFlags.instance.get().periodicJobStartHours
            val endDelay = ClientFlags.instance.get().periodicJobEndHours
            val flex = Math.abs(endDelay - startDelay)

            JobRequest.Builder("RegisterGeofenceJob")
                    .setUpdateCurrent(true)
                    .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                    .setPeriodic(TimeUnit.HOURS.toMillis(endDelay), TimeUnit.HOURS.toMillis(flex))
                    .build()
                    .schedule()
        }
    }

    /**
     * A set is used so the comparison ignores order and duplicate ids.
     */
    private fun collectPlaceIds(allPlaces: List<Place>): Set<String> {
        return allPlaces.map { it.id }.toHashSet()
    }
}

/*
 * Keeps two things in step: the geofencing client's geofences, all tied to one shared transition
 * intent, and a set of their ids. registerGeofences replaces both, reset empties both, and each
 * then tells the transition service the set changed. publish works the other way: it turns a
 * system geofencing event into per-place events through the converter, stamps each with the
 * current user's and the group's ids, and posts them to the gateway one by one.
 */
package com.fenlazo.locator.bizlogic.geofence.impl

import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import com.fenlazo.android_location.geofence.GeofenceNotification
import com.fenlazo.locator.analytics.GeofenceAlertEvents
import com.fenlazo.locator.analytics.LocationAnalytics
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService
import com.fenlazo.locator.bizlogic.geofence.impl.service.GeofenceEventIntentService
import com.fenlazo.locator.data.manager.CurrentUserDataManager
import com.fenlazo.locator.bizlogic.place.PlaceService
import com.fenlazo.locator.data.stores.LocationStore
import com.fenlazo.ring.common.geo.GeospatialMeasurer
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.Place
import com.fenlazo.ring.commons.entities.network.CorrelationId
import com.fenlazo.ring.commons.entities.network.UserAgent
import com.fenlazo.ring.gateway.api.GeofenceApi
import com.fenlazo.util.android.FenlaZoApplication
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import io.reactivex.Completable
import java.util.Collections
import java.util.concurrent.Executor
import javax.inject.Inject

/**
 * Keeps this device's geofences (one per family place, named by the place's id) with the geofencing
 * client, whose transitions start [GeofenceEventIntentService], and reports the device crossing
 * them: each crossing becomes a geofence event of the signed-in user, sent to the gateway.
 */
class GeofencePublisherServiceImpl @Inject constructor(
        private val currentUserDataManager: CurrentUserDataManager,
        private val placeService: PlaceService,
        private val accessTokenValidator: AccessTokenValidator,
        private val geofenceApi: GeofenceApi,
        private val geofenceEventConverter: GeofenceEventConverter,
        private val singleDeviceService: SingleDeviceService,
        private val geofenceAlertEvents: GeofenceAlertEvents,
        private val locationStore: LocationStore,
        private val geospatialMeasurer: GeospatialMeasurer,
        private val locationAnalytics: LocationAnalytics
) : GeofencePublisherService {

    /**
     * Holds the ids of the geofences last added successfully, in place order. Single calls such as
     * clear are synchronized by the wrapper, while iteration and compound updates lock the set
     * explicitly.
     */
    private val registered: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    /**
     * Copies the set under its lock, because iterating a synchronized set without the lock can
     * race with a registration. Callers get a snapshot that later changes do not affect.
     */
    override fun getRegisteredGeofenceIds(): Set<String> = synchronized(registered) { registered.toSet() }

    override fun registerGeofences(places: List<Place>): Completable = Completable.defer {
        val client = LocationServices.getGeofencingClient(FenlaZoApplication.getAppContext())
        // Drops every geofence tied to the shared intent, so the new list replaces the old one
        // rather than adding to it.
        client.removeGeofences(transitionIntent())
        // Emptied before adding, so if adding fails the set reports no geofences rather than ones
        // just removed.
        registered.clear()
        // Places without an id are left out, because the id becomes the geofence's request id,
        // which the converter looks up as a place id. For example, three places with one lacking
        // an id give two geofences. Only enter and exit transitions are requested.
        val geofences = places.filter { it.id != null }.map {
            Geofence.Builder().setRequestId(it.id).setCircularRegion(it.latitude, it.longitude, it.radiusMeters.toFloat())
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT).build()
        }
        // With no geofences, addGeofences is skipped and the result completes at once, leaving the
        // set empty.
        val added = if (geofences.isNotEmpty()) Completable.create { emitter ->
            // The listeners run where the task completes (at once for a finished one), not later on the main thread.
            val direct = Executor { it.run() }
            // Success completes the Completable. A failure is logged and passed on through
            // tryOnError, which does nothing if the subscriber has already disposed.
            client.addGeofences(GeofencingRequest.Builder().addGeofences(geofences).build(), transitionIntent())
                    .addOnSuccessListener(direct) { emitter.onComplete() }
                    .addOnFailureListener(direct) { Log.e(it, "Adding geofences failed"); emitter.tryOnError(it) }
        } else Completable.complete()
        // Runs only after the add succeeded, so ids are recorded only for geofences the client
        // accepted. Clearing and filling under one lock replaces the set in a single step.
        // doOnTerminate then notifies the service on success or failure, but not on disposal.
        added.andThen(Completable.fromAction {
            synchronized(registered) {
                registered.clear()
                geofences.mapTo(registered) { it.requestId }
            }
        }).doOnTerminate { geofencesChanged() }
    }

    /**
     * Performs the same removal as registerGeofences without adding anything afterwards; the
     * service is still notified.
     */
    override fun reset(): Completable = Completable.fromAction {
        LocationServices.getGeofencingClient(FenlaZoApplication.getAppContext()).removeGeofences(transitionIntent())
        registered.clear()
        geofencesChanged()
    }

    /** Tells the transition service that the set of geofences changed (its filter starts afresh). */
    private fun geofencesChanged() {
        val context = FenlaZoApplication.getAppContext()
        // Because the service is started with startForegroundService, Android requires it to call
        // startForeground shortly after it starts.
        context.startForegroundService(Intent(context, GeofenceEventIntentService::class.java).setAction(GeofenceNotification.ACTION_GEOFENCES_CHANGED))
    }

    /**
     * Events are posted one at a time, in the converter's order, each with a freshly fetched
     * token. The first failed post ends the Completable and leaves later events unposted. A
     * transition other than enter, exit or dwell, or one whose places are all gone, posts nothing.
     */
    override fun publish(group: Group, geofencingEvent: GeofencingEvent, lastLocation: Location?): Completable =
            currentUserDataManager.currentUser.flatMapObservable { user ->
                geofenceEventConverter.convert(geofencingEvent).doOnNext { it.setUserId(user.id).setGroupId(group.id) }
            }
                    .doOnNext { Log.i("Geofence %s %s", it.direction, it.place?.id) }
                    .concatMapCompletable { event ->
                        accessTokenValidator.getAccessTokenOrError().flatMapCompletable { token ->
                            geofenceApi.postGeofenceEvent(token, group.id, event.userId, event, CorrelationId.get(), UserAgent.get())
                        }
                    }

    /** Mutable: the system adds the transition to it. */
    private fun transitionIntent(): PendingIntent {
        // Request code 0 and the same explicit Intent give one shared PendingIntent, which
        // FLAG_UPDATE_CURRENT reuses. That is why removal finds the geofences added earlier.
        val context = FenlaZoApplication.getAppContext()
        return PendingIntent.getForegroundService(context, 0, Intent(context, GeofenceEventIntentService::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
    }
}

package com.fenlazo.locator.bizlogic.geofence.impl

import com.fenlazo.locator.bizlogic.place.PlaceService
import com.fenlazo.ring.commons.entities.event.GeofenceEvent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import io.reactivex.Observable
import java.util.Date
import javax.inject.Inject

/**
 * Turns a system geofencing event into the family's geofence events: one per triggered place that
 * the family still has (a geofence whose place is gone gives none). Dwelling counts as entering.
 */
class GeofenceEventConverter @Inject constructor(private val placeService: PlaceService) {

    fun convert(geofencingEvent: GeofencingEvent): Observable<GeofenceEvent> {
        val direction = when (geofencingEvent.geofenceTransition) {
            Geofence.GEOFENCE_TRANSITION_EXIT -> GeofenceEvent.DIRECTION_EXIT
            Geofence.GEOFENCE_TRANSITION_ENTER, Geofence.GEOFENCE_TRANSITION_DWELL -> GeofenceEvent.DIRECTION_ENTER
            else -> return Observable.empty()
        }
        val observed = geofencingEvent.triggeringLocation?.time?.let { Date(it) } ?: Date()
        return Observable.fromIterable(geofencingEvent.triggeringGeofences ?: emptyList())
                .concatMapMaybe { placeService.getPlaceById(it.requestId) }
                .map { GeofenceEvent().setDirection(direction).setPlace(it).setObservedTimestamp(observed) }
    }
}

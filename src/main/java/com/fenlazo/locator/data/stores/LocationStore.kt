package com.fenlazo.locator.data.stores

import com.fenlazo.locator.analytics.LocationAnalytics
import com.fenlazo.ring.commons.entities.event.LocationEvent
import io.reactivex.Observable

/**
 * Each member's best known location, and the state of the last location request.
 */
interface LocationStore {
    /** Keeps the location when it is better than the stored one; true when it was kept. */
    fun saveBestLocation(newLocation: LocationEvent): Boolean
    fun getBestLocation(userId: String): LocationEvent?
    fun observeBestLocation(userId: String): Observable<LocationEvent>
    fun resolveLastRequest(eventId: String)
    fun getLastLocationRequestId(): String
    fun getLastLocationRequestUserId(): String
    fun getLastLocationAge(): Long
    fun setLastLocationAge(age: Long)
    fun isResolvingGeofences(): Boolean
    fun setResolvingGeofences(isResolving: Boolean)
    fun setLastStreamStart(start: Long)
    fun clearLastLocationRequest()
    fun hasUnresolvedRequest(): Boolean
    fun setLastLocationRequest(eventId: String, userId: String)
    fun getFailureResolution(): LocationAnalytics.Resolution?
    fun setFailureResolution(resolution: LocationAnalytics.Resolution?)
    fun isStreamStale(now: Long): Boolean
    fun onDozeWake()
    fun isNewRequest(eventId: String): Boolean
}

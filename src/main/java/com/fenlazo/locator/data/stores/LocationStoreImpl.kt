/*
 * Stores location state in SharedPreferences: the best location for each user, the current locate
 * request with its resolved flag and failure resolution, the last stream start time and the last
 * location age. saveBestLocation cleans up future timestamps, then asks BestLocationComparator
 * whether the new fix should replace the stored JSON, and observeBestLocation sees those writes. A
 * request runs from setLastLocationRequest (or onDozeWake) through resolveLastRequest to
 * clearLastLocationRequest, and hasUnresolvedRequest and isNewRequest read that state in between.
 * Only the geofence-resolving flag lives in memory.
 */
package com.fenlazo.locator.data.stores

import android.content.SharedPreferences
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.gson.Gson
import com.fenlazo.android_location.durationString
import com.fenlazo.android_location.edit
import com.fenlazo.android_location.getNonNullString
import com.fenlazo.util.android.time.AppTime
import com.fenlazo.locator.analytics.LocationAnalytics
import com.fenlazo.locator.bizlogic.location.impl.BestLocationComparator
import com.fenlazo.locator.util.isInFuture
import com.fenlazo.locator.util.toLocationEvent
import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesDelegate
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.entities.event.LocationEvent
import io.reactivex.Observable
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

class LocationStoreImpl @Inject constructor(
        private val locationComparator: BestLocationComparator,
        @Named("LocationStore") private val prefs: SharedPreferences) : LocationStore {

    /**
     * Serializes locations when they are saved; reading goes through toLocationEvent.
     */
    val gson = Gson()

    /**
     * Five minutes in milliseconds (300000), the staleness limit used by isStreamStale.
     */
    private val BEST_LOCATION_MAX_AGE = TimeUnit.MINUTES.toMillis(5)

    /**
     * The user id is appended to this prefix, so each user has a separate best location.
     */
    private val BEST_LOCATION_KEY = "BEST_LOCATION"
    private val LAST_REQUEST_ID_KEY = "LAST_REQUEST_ID"
    private val LAST_REQUEST_USER_ID_KEY = "LAST_REQUEST_USER_ID"
    private val IS_LAST_REQUEST_RESOLVED = "IS_LAST_REQUEST_RESOLVED"

    private val LAST_LOCATION_AGE = "LAST_LOCATION_AGE"

    private val LAST_STREAM_START = "LAST_STREAM_START"
    private val FAILURE_RESOLUTION = "FAILURE_RESOLUTION"

    /**
     * Held only in memory, so it resets to false whenever this object is rebuilt.
     */
    private var resolvingGeofences = false

    /**
     * Persisted in prefs, and it reads as -1 until a value has been set.
     */
    private var lastLocationAgeDelegate: Long by SharedPreferencesDelegate(prefs, LAST_LOCATION_AGE, -1L,
            SharedPreferences::getLong, SharedPreferences.Editor::putLong)

    override fun saveBestLocation(newLocation: LocationEvent): Boolean {

        /** if in the future ignore last best location **/
        var lastBestLocation = getBestLocation(newLocation.userId)
        // A stored location that isInFuture(5) reports as future is dropped, so the comparison
        // below treats it as if no best location existed.
        lastBestLocation?.apply {
            if (this.isInFuture(5) == true) {
                Log.e("ignore last best location from in the future " + this.locationObservedTime)
                lastBestLocation = null
            }
        }
        /** if in the future -- change the timestamps **/
        if (newLocation.isInFuture(5) == true) {
            // An LKL from the future is rejected outright, while other locations are moved back to
            // the present.
            if (newLocation.isLKL) {
                Log.e("ignore LKL from in the future " + newLocation.locationObservedTime)
                return false
            } else {
                Log.e("convert new location from in the future " + newLocation.shortDescription())
                // The gap between timestamp and observed time is kept; with timestamp 10:10,
                // observed 10:08 and now 10:00, the result is timestamp 10:00 and observed 9:58.
                val offset = newLocation.timestamp.time - newLocation.locationObservedTime.time

                val now = AppTime.now()
                newLocation.timestamp = Date(now)
                newLocation.locationObservedTime = Date(now - offset)
            }
        }

        // Only save if it is a better location
        if (!locationComparator.isNotBetter(newLocation, lastBestLocation)) {
            Log.i("New best location: ${newLocation.shortDescription()}")
            prefs.edit {
                putString(BEST_LOCATION_KEY + newLocation.userId, gson.toJson(newLocation))
            }
            return true
        }
        return false
    }

    override fun getBestLocation(userId: String): LocationEvent? {
        val locationString = prefs.getString(BEST_LOCATION_KEY + userId, null)
        if (locationString != null) {
            return locationString.toLocationEvent()
        } else {
            return null
        }
    }

    override fun observeBestLocation(userId: String): Observable<LocationEvent> {
        // The "" default, together with the filter below, means nothing is emitted until this user
        // has a stored location; after that each write in saveBestLocation pushes the new value.
        return RxSharedPreferences.create(prefs).getString("$BEST_LOCATION_KEY$userId", "")
                .asObservable()
                .subscribeOn(Rx2Schedulers.background())
                .filter { it.length > 0 }
                .doOnNext { Log.i("RxPref pushing new location for $userId") }
                .map { it.toLocationEvent() }
    }

    override fun resolveLastRequest(eventId: String) {
        val lastRequestId = getLastLocationRequestId()
        // The id is compared with getLastLocationRequestId, so while geofences resolve with no
        // stored id, "resolving_geofences" is the id that matches.
        if (lastRequestId.equals(eventId)) {
            Log.d("resolving locateId $eventId")
            prefs.edit {
                putString(IS_LAST_REQUEST_RESOLVED, "true")
                putString(FAILURE_RESOLUTION, "")
            }
        } else {
            Log.e("resolving a different locateId! '$eventId' expected '$lastRequestId'")
        }
    }

    override fun getLastLocationRequestId(): String {
        var requestId = prefs.getNonNullString(LAST_REQUEST_ID_KEY, "")
        // The stored id is replaced only in the value returned here and is never written back to
        // prefs.
        if (requestId.isNullOrEmpty() && isResolvingGeofences()) requestId = "resolving_geofences"
        return requestId
    }

    override fun getLastLocationRequestUserId(): String {
        return prefs.getNonNullString(LAST_REQUEST_USER_ID_KEY, "")
    }

    override fun getLastLocationAge(): Long {
        return lastLocationAgeDelegate
    }

    override fun setLastLocationAge(age: Long) {
        lastLocationAgeDelegate = age
    }

    override fun isResolvingGeofences(): Boolean {
        return resolvingGeofences
    }

    override fun setResolvingGeofences(isResolving: Boolean) {
        resolvingGeofences = isResolving
    }


    private fun getLastStreamStart(): Long {
        return prefs.getLong(LAST_STREAM_START, 0L)
    }

    override fun setLastStreamStart(start: Long) {
        prefs.edit { putLong(LAST_STREAM_START, start) }
    }

    override fun clearLastLocationRequest() {
        Log.d("clearing locateId '${getLastLocationRequestId()}'")
        prefs.edit {
            putString(LAST_REQUEST_ID_KEY, "")
            putString(LAST_REQUEST_USER_ID_KEY, "")
            putString(IS_LAST_REQUEST_RESOLVED, "false")
            putString(FAILURE_RESOLUTION, "")
        }
    }

    override fun hasUnresolvedRequest(): Boolean {
        // The stored id is read directly, so the "resolving_geofences" placeholder never counts,
        // and the doze-wake sentinel written by onDozeWake is excluded explicitly.
        return !isLastRequestResolved() &&
                prefs.getNonNullString(LAST_REQUEST_ID_KEY, "").length > 0 &&
                prefs.getNonNullString(LAST_REQUEST_ID_KEY, "") != "locate_after_doze_wake"
    }

    override fun setLastLocationRequest(eventId: String, userId: String) {
        Log.d("current locateId is now '$eventId'")
        prefs.edit {
            putString(LAST_REQUEST_ID_KEY, eventId)
            putString(LAST_REQUEST_USER_ID_KEY, userId)
            putString(IS_LAST_REQUEST_RESOLVED, "false")
            putString(FAILURE_RESOLUTION, "")
        }
    }

    /**
     * The stored text must be a Resolution constant name, because Enum.valueOf throws for any
     * other non-empty string.
     */
    override fun getFailureResolution(): LocationAnalytics.Resolution? {
        var result: LocationAnalytics.Resolution? = null
        val resolution = prefs.getString(FAILURE_RESOLUTION, null)

        if (!resolution.isNullOrEmpty()) {
            result = LocationAnalytics.Resolution.valueOf(resolution)
        }
        return result
    }

    override fun setFailureResolution(resolution: LocationAnalytics.Resolution?) {

        // null clears the value; otherwise, once LOCATED_COULD_NOT_SEND is stored, a later
        // non-null resolution cannot replace it until a null, a new request, a clear or a resolve
        // resets it.
        if (resolution == null) {
            prefs.edit { putString(FAILURE_RESOLUTION, "") }
        }
        else if (getFailureResolution() != LocationAnalytics.Resolution.LOCATED_COULD_NOT_SEND) {
            prefs.edit { putString(FAILURE_RESOLUTION, resolution.name) }
        }
        Log.i("current failureResolution: ${getFailureResolution()}")

    }

    override fun isStreamStale(now: Long): Boolean {
        var streamIsStale = false
        val lastStreamStart = getLastStreamStart()
        // When no stream start was ever saved, lastStreamStart is 0, so lastUpdate equals now and
        // the stream counts as stale.
        val lastUpdate = now.minus(lastStreamStart)
        if (lastStreamStart > 0) {

            Log.i(lastUpdate.durationString() + " since last streamStart")
        } else {
            Log.i("never submitted a streamStart")
        }
        // For example, a start 6 minutes ago gives 360000 > 300000, so the stream is stale, while
        // exactly 5 minutes is not.
        if (lastUpdate > BEST_LOCATION_MAX_AGE) {
            streamIsStale = true
        }
        return streamIsStale
    }

    private fun isLastRequestResolved(): Boolean {
        return (prefs.getNonNullString(IS_LAST_REQUEST_RESOLVED, "").equals("true"))
    }

    override fun onDozeWake() {
        // A sentinel request is opened only when the previous one is resolved, and an unresolved
        // request is left as it was.
        if (isLastRequestResolved()) {
            prefs.edit {
                putString(LAST_REQUEST_ID_KEY, "locate_after_doze_wake")
                putString(LAST_REQUEST_USER_ID_KEY, "locate_after_doze_wake")
                putString(IS_LAST_REQUEST_RESOLVED, "false")
                putString(FAILURE_RESOLUTION, "")
            }
        } else {
            Log.e("waking from doze with an unresolved location")
        }
    }


    override fun isNewRequest(eventId: String): Boolean {
        // True only when an unresolved request exists and its stored id differs from eventId.
        return hasUnresolvedRequest() && prefs.getNonNullString(LAST_REQUEST_ID_KEY, "") != eventId
    }

}

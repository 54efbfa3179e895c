/*
 * Defines the map requests sent as events, each stamped with a session id taken from
 * System.nanoTime(). Calling newSessionId() replaces the shared lastSessionId, so every event
 * created with an earlier id then reports isOld as true and toString labels it "old". Each
 * subclass carries the data its request needs, such as a user marker, places, a camera target, or
 * flags for clearing the map.
 */
package com.fenlazo.locator.events.map

import com.fenlazo.ring.common.geo.LatLon
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.Place
import com.fenlazo.ring.commons.entities.User
import java.util.Arrays

sealed class MapRequestEvents(val sessionId: Long) {

    companion object {
        /**
         * Shared by every event instance; isOld and toString compare each sessionId against this
         * value.
         */
        var lastSessionId = System.nanoTime()

        @JvmStatic
        fun newSessionId(): Long {
            lastSessionId = System.nanoTime()
            return lastSessionId
        }
    }

    /**
     * An event becomes old once newSessionId runs after its id was taken; for example, sessionId
     * 100 with lastSessionId 250 gives true.
     */
    val isOld get() = sessionId < lastSessionId

    class ShowUser(
        sessionId: Long,
        val user: User,
        val group: Group,
        val latLon: LatLon,
        val uncertainty: Float,
        val isSharingPaused: Boolean,
        val isInPanic: Boolean,
        val centerOnUser: Boolean,
        val isUnableToLocate: Boolean
    ) : MapRequestEvents(sessionId) {
        override fun toString() = "${super.toString()} ${user.displayName} @ ${uncertainty}m " +
                "${if (centerOnUser) "(center)" else ""} " +
                if (isUnableToLocate) "(isUnableToLocate)" else ""

        /**
         * Compares every field except the location.
         */
        fun equalsIgnoreLatLng(other: ShowUser): Boolean {

            // Group, latLon and uncertainty are all left out, so two events that differ only in
            // those fields compare as equal.
            return user == other.user &&
                    isSharingPaused == other.isSharingPaused &&
                    isInPanic == other.isInPanic &&
                    centerOnUser == other.centerOnUser &&
                    isUnableToLocate == other.isUnableToLocate
        }
    }

    class ShowPlaces(
        sessionId: Long,
        val places: List<Place>
    ) : MapRequestEvents(sessionId)

    class CenterCamera(
        sessionId: Long,
        val latLon: LatLon
    ) : MapRequestEvents(sessionId)

    class ClearMap(
        sessionId: Long,
        val keepPlaces: Boolean,
        vararg usersToKeep: User
    ) : MapRequestEvents(sessionId) {
        /**
         * Wraps the vararg array as a List; passing no users gives an empty list.
         */
        val usersToKeep: List<User> = Arrays.asList(*usersToKeep)
    }

    class GrayMap(sessionId: Long) : MapRequestEvents(sessionId)

    class ResetMap(sessionId: Long) : MapRequestEvents(sessionId)

    class RegularMap(sessionId: Long) : MapRequestEvents(sessionId)

    class ResetTouchTimeout(sessionId: Long) : MapRequestEvents(sessionId)

    class HideLocationTypeIndicator(sessionId: Long) : MapRequestEvents(sessionId)

    class ShowLocationTypeIndicator(val isLocationFromDevice: Boolean, sessionId: Long) :
        MapRequestEvents(sessionId)

    override fun toString(): String {
        /**
         * An id greater than lastSessionId, which newSessionId never produces, is labelled "new".
         */
        val sessionStatusString = when {
            sessionId < lastSessionId -> "old"
            sessionId == lastSessionId -> "current"
            else -> "new"
        }
        return "${this::class.java.simpleName} (sessionId=${sessionId}, $sessionStatusString)"
    }
}

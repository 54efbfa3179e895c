/*
 * Builds and sends analytics events for place alerts: onboarding and add-home steps, place create,
 * edit and delete, geofence notifications and geofence transitions. Each method turns its
 * arguments into a property map and calls the inherited trackEvent, or trackUserProperty for the
 * set of registered places. Notification flags are reported as the on and off strings from the
 * companion constants. Geofence transitions pick one of three event names by direction and share a
 * single property map.
 */
package com.fenlazo.locator.analytics

import com.fenlazo.locator.presentation.maintabs.places.PlaceViewModel
import com.fenlazo.locator.presentation.maintabs.places.addplace.AddPlaceSource
import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.commons.entities.Place
import com.fenlazo.ring.commons.entities.PlaceNotificationSetting
import com.fenlazo.ring.commons.entities.UserRole
import com.fenlazo.ring.commons.entities.event.GeofenceEvent
import com.fenlazo.ring.gateway.model.DeviceStatus
import com.fenlazo.ring.gateway.model.PotentialGeofenceDirection
import com.fenlazo.util.android.FenlaZoApplication
import javax.inject.Inject

class GeofenceAlertEvents @Inject constructor() : BaseAnalytics() {

    fun trackGeofenceAlertsView(places: List<PlaceViewModel>) {
        // Counts places with an enter or exit alert turned on; for 4 places where 3 notify on
        // arrival or departure, count is 4 and percentOn is 3.
        val percentOn = places.count { it.setting.isNotifyOnEnter || it.setting.isNotifyOnExit }
        trackEvent("geofenceAlerts_view",
                hashMapOf<String, Any>(Pair("count", places.size),
                        Pair("percentOn", percentOn)))

    }

    fun trackGeofenceMoreInfo() {
        trackEvent("geofenceAlerts_moreInfo")
    }

    /**
     * Each onboarding and add-home method sends only the target user id under its own fixed event
     * name.
     */
    fun trackLocationAlertsOnboardingCta(userId: String) {
        trackEvent("locationAlerts_onboardingCTA", mapOf(Pair("target_userId", userId)))
    }

    fun trackLocationAlertsOnboardingConfirmation(userId: String) {
        trackEvent("locationAlerts_onboardingConfirmation", mapOf(Pair("target_userId", userId)))
    }

    fun trackLocationAlertsOnboardingSkip(userId: String) {
        trackEvent("locationAlerts_onboardingSkip", mapOf(Pair("target_userId", userId)))
    }

    fun trackLocationAlertsOnboardingView(userId: String) {
        trackEvent("locationAlerts_onboardingView", mapOf(Pair("target_userId", userId)))
    }

    fun trackAddHomeIntroViewed(userId: String) {
        trackEvent("locationAlerts_addHomeView", mapOf(Pair("target_userId", userId)))
    }

    fun trackAddHomeClicked(userId: String) {
        trackEvent("locationAlerts_addHomeCTA", mapOf(Pair("target_userId", userId)))
    }

    fun trackAddHomeSkipped(userId: String) {
        trackEvent("locationAlerts_addHomeSkip", mapOf(Pair("target_userId", userId)))
    }

    fun trackHomeAdded(userId: String) {
        trackEvent("locationAlerts_homeAdded", mapOf(Pair("target_userId", userId)))
    }

    fun trackPlaceDelete(placeId: String) {
        trackEvent("place_delete", hashMapOf(Pair("placeId", placeId)))
    }

    /**
     * The fallback property is sent as false by this method.
     */
    fun trackGeofenceNotification(geofenceId: String, placeId: String, direction: String,
                                  userId: String, isBackground: Boolean) {

        trackEvent("parentNotification_geofence",
                hashMapOf<String, Any>(Pair("geofenceId", geofenceId),
                        Pair("placeId", placeId),
                        Pair("direction", direction),
                        Pair("target_userId", userId),
                        Pair("isBackground", isBackground),
                        Pair("fallback", false)))
    }

    fun trackGeofenceNotificationView(event: GeofenceEvent) {
        val map = hashMapOf<String, Any>(
                Pair("target_userId", event.userId),
                Pair("geofenceId", event.id),
                Pair("placeId", event.place.id))
        // delay between the observed geofence event and this notification
        val deltaMs = System.currentTimeMillis() - event.observedTimestamp.time
        // Stored as a Long in milliseconds; an event observed at 10,000 ms and viewed at 12,500 ms
        // gives 2500.
        map["obsTimeToNotifDelay"] = deltaMs
        trackEvent("parentNotification_geofenceView", map)
    }

    fun trackGeofenceNotificationOpen(userId: String, geofenceId: String, placeId: String) {
        trackEvent("parentNotification_geofenceOpen",
                hashMapOf<String, Any>(Pair("target_userId", userId),
                        Pair("geofenceId", geofenceId),
                        Pair("placeId", placeId)))
    }

    fun trackGeofenceCreateCta() {
        trackEvent("geofenceAlerts_createCTA")
    }

    fun trackPlaceEdit(place: Place, userId: String) {
        // The depart and arrive values below are read from this user's settings for the place.
        val placeSetting = place.getPlaceSettingsForUser(userId)
        // The place type is resolved with the application context and sent as its string form.
        val map = hashMapOf<String, Any?>(Pair("placeType",
                place.getPlaceType(FenlaZoApplication.getAppContext()).toString()),
                Pair("depart", if (placeSetting.isNotifyOnExit) ON else OFF),
                Pair("arrive", if (!placeSetting.isNotifyOnEnter) OFF else ON),
                Pair("success", true),
                Pair("radiusMeters", place.radiusMeters),
                Pair("placeId", place.id))
        trackEvent("place_edit", map)
    }

    fun trackPlaceCreate(place: Place, type: String, setting: PlaceNotificationSetting) {
        // Unlike trackPlaceEdit, the place type goes into the map as the object itself, not its
        // toString result.
        val placeType = place.getPlaceType(FenlaZoApplication.getAppContext())
        val map = hashMapOf<String, Any?>(
                Pair("placeType", placeType),
                Pair("depart", if (setting.isNotifyOnExit) ON else OFF),
                Pair("arrive", if (!setting.isNotifyOnEnter) OFF else ON),
                Pair("success", true))
        // Only smart-place creations carry the type and a source of placeAlert; other sources send
        // neither key.
        if (type == AddPlaceSource.SMART_PLACE.eventValue) {
            map["type"] = type
            map["source"] = "placeAlert"
        }
        // The radius is sent for every source.
        map["radiusMeters"] = place.radiusMeters
        trackEvent("place_create", map)
    }

    fun trackPlaceDeleteConfirm(placeType: Place.Type, placeId: String, radiusMeters: Double) {
        trackEvent("place_deleteConfirm",
                hashMapOf<String, Any>(Pair("placeType", placeType.toString()),
                        Pair("success", true),
                        Pair("placeId", placeId),
                        Pair("radiusMeters", radiusMeters)))
    }

    fun trackErrorEvent(eventName: String, error: Throwable) {
        // The error property is errorCodeConverter's result for the throwable, and the caller
        // chooses the event name.
        trackEvent(eventName, hashMapOf<String, Any>(Pair("error", errorCodeConverter(error))))
    }

    fun trackLocationAlertsView(deviceStatus: DeviceStatus) {
        trackEvent("locationAlerts_view", mapOf(Pair("target_pairState", deviceStatus.toString())))
    }

    fun trackGeofenceDirection(direction: PotentialGeofenceDirection,
                               potentialGeofenceId: String,
                               placeId: String,
                               accuracy: Double,
                               distanceToPlace: Double,
                               role: UserRole,
                               publishError: String?,
                               background: Boolean) {
        // publishSuccess starts as true and is overwritten below when a publish error is present.
        val map = hashMapOf<String, Any>(Pair("potentialGeofenceId", potentialGeofenceId),
                Pair("placeId", placeId),
                Pair("role", role.toString()),
                Pair("background", background),
                Pair("publishSuccess", true),
                Pair("triggeringLocation_accuracy", accuracy),
                Pair("triggeringLocation_distanceToPlace", distanceToPlace)
        )
        // Any non-null publishError flips publishSuccess to false and adds the error text.
        if (publishError != null) {
            map["publishSuccess"] = false
            map["publishError"] = publishError
        }
        // The when covers ENTER, EXIT and DWELL, each sending the same map under its own event
        // name.
        when (direction) {
            PotentialGeofenceDirection.ENTER -> trackEvent("geofence_enter", map)
            PotentialGeofenceDirection.EXIT -> trackEvent("geofence_exit", map)
            PotentialGeofenceDirection.DWELL -> trackEvent("geofence_dwell", map)
        }
    }

    fun trackRegisteredPlaces(placeIds: Set<String>) {
        // Sends the set as one user property string; ids a and b become [a, b] with joinToString's
        // default comma-space separator, and an empty set becomes [].
        trackUserProperty(
            "geofence_registeredPlaces",
            placeIds.joinToString( prefix = "[", postfix = "]")
        )
    }

    companion object {
        /**
         * Values sent for the depart and arrive properties.
         */
        private const val ON = "on"
        private const val OFF = "off"
    }
}

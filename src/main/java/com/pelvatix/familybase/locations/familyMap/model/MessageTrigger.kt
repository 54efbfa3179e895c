/*
 * Lists the trigger kinds, each paired with the camelCase string held in its trigger property.
 */
package com.pelvatix.familybase.locations.familyMap.model

enum class MessageTrigger(val trigger: String) {
    LOCATION_REQUEST("locationRequest"),
    LOCATION_ALERT("locationAlert"),
    SELF_LOCATION_REQUEST("selfLocationRequest"),
    LIVE_RESPONSE("liveResponse"),
    LOGIN_LOCATION("loginLocation"),
    CACHED_GEOFENCE("cachedGeofence"),
    SELF_GEOFENCE("selfGeofence")
}

package com.fenlazo.ring.common.geo.impl.geocoding

/**
 * A MapQuest geocoding answer: per location asked, the places found (street, city as adminArea5,
 * state as adminArea3, and the point).
 */
data class MapQuestGeocodingResponse(val results: List<Result>?) {
    data class Result(val locations: List<Location>?)
    data class Location(val street: String?, val adminArea5: String?, val adminArea3: String?, val latLng: LatLng)
    data class LatLng(val lat: Double, val lng: Double)
}

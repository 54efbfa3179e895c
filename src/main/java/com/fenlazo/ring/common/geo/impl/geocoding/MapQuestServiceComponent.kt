package com.fenlazo.ring.common.geo.impl.geocoding

/**
 * Gives the MapQuest geocoding client and its parameters.
 */
interface MapQuestServiceComponent {
    fun mapQuestApi(): MapQuestOpenGeocodingApi

    fun mapQuestApiParams(): MapQuestApiParams
}

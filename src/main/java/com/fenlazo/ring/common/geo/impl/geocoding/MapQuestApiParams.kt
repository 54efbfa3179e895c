package com.fenlazo.ring.common.geo.impl.geocoding

/**
 * Where the MapQuest open geocoding service is reached, and the key it is called with.
 */
data class MapQuestApiParams(val baseUrl: String, val apiKey: String) {
    companion object {
        /** The settings that point the geocoding at another address and give its key. */
        const val PROPERTY_URL = "ring.mapquest.url"
        const val PROPERTY_KEY = "ring.mapquest.key"

        @JvmStatic
        fun fromSettings() = MapQuestApiParams(System.getProperty(PROPERTY_URL, "https://open.mapquestapi.com/"),
                System.getProperty(PROPERTY_KEY, ""))
    }
}

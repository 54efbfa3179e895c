package com.fenlazo.ring.common.geo.impl.geocoding

/**
 * Where the MapQuest open geocoding service is reached, and the key it is called with.
 */
data class MapQuestApiParams(val baseUrl: String, val apiKey: String)

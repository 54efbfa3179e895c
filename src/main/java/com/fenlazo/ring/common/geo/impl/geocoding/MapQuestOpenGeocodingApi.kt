package com.fenlazo.ring.common.geo.impl.geocoding

/**
 * The Retrofit interface of the MapQuest open geocoding service. No present file calls it yet.
 */
interface MapQuestOpenGeocodingApi

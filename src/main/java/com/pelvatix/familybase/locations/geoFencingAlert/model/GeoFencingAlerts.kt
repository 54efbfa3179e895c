/*
 * Serializable map to GeoFencingInfo values, which must serialize too.
 */
package com.pelvatix.familybase.locations.geoFencingAlert.model

import java.io.Serializable

data class GeoFencingAlerts(
    var geofenceMap: MutableMap<String, GeoFencingInfo> = mutableMapOf<String, GeoFencingInfo>()
) : Serializable

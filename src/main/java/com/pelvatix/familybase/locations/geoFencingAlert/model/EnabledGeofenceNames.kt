/*
 * Holds geofence names as a list, empty by default.
 */
package com.pelvatix.familybase.locations.geoFencingAlert.model

data class EnabledGeofenceNames(
    var name: List<String> = listOf()
)

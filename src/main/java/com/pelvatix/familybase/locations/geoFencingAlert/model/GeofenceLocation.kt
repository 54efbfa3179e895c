/*
 * Names a circular area by its center and a Float radius that defaults to 50.
 */
package com.pelvatix.familybase.locations.geoFencingAlert.model

data class GeofenceLocation(val name: String, val lat: Double, val lon: Double, val radius: Float = 50f)

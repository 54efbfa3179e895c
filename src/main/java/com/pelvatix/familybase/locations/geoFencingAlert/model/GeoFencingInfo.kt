/*
 * Models one geofence as a Serializable data class: a center point, a radius defaulting to 165.0,
 * and text and flags for display.
 */
package com.pelvatix.familybase.locations.geoFencingAlert.model

import com.here.sdk.search.Address
import java.io.Serializable

/**
 * Most fields are var, so one instance can be edited in place; by default the geofence is enabled,
 * its type is onEnter and its circle is hidden.
 */
data class GeoFencingInfo(var latitude: Double,
                          var longitude: Double,
                          var radius: Double = 165.0,
                          val locationCategory: String? = null,
                          var requestId: String = "", // geo fence request id
                          val eventId: String? = null,
                          var locationDateTime: Long? = null,
                          var memberNickname: String = "",
                          var nearAddress: String = "",
                          var cityState: String = "",
                          var enabled: Boolean = true,
                          var showRadiusCircle: Boolean = false,
                          var geofenceType: String = "onEnter",
                          var address: Address? = null /* full Address Details [HERE SDK] */) : Serializable

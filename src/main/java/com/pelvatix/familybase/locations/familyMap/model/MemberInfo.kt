/*
 * Models one family member's device, location and status as a mutable, Java-serializable record,
 * with an extension property that classifies the member's role. Every field except location has a
 * default, so callers need supply only location; secondDeviceInfo nests another MemberInfo of the
 * same shape.
 */
package com.pelvatix.familybase.locations.familyMap.model

import com.here.sdk.mapview.MapImage
import com.here.sdk.search.Address
import com.pelvatix.familybase.locations.geoFencingAlert.model.GeoFencingAlerts
import com.pelvatix.familybase.locations.locationservice.LocationInfo
import java.io.Serializable

/**
 * eventTime's default comes from System.currentTimeMillis() each time an instance is built without
 * it, while copy() keeps the original time. geofenceSettings gets a fresh mutable list per
 * instance. isPrimaryParent compares role ignoring case, so "primary_parent" also matches, but the
 * default role "Unknown" does not.
 */
data class MemberInfo(
    var profileId: Int = 0,
    var profileName: String? = "",
    var deviceId: Int = 0,
    var deviceType: String = "",
    var primaryDevice: Boolean? = true,
    var messageType: String = "locationResponse",
    var eventId: String = "",
    var eventStatus: String = "available",
    var phoneNumber: String = "",
    var nickName: String = "",
    var role: String = "Unknown",
    var address: Address? = null,
    var location: LocationInfo,
    var nearLocation: String = "",
    var cityState: String = "",
    var timeSince: String = "",
    var distance: Double = 0.0,
    var batteryLevel: Int = 0,
    var favorite: Boolean = false,
    var isSelected: Boolean = false,
    var photoImage: String = "Pink",
    var markerImage: MapImage? = null,
    var notes: String = "",
    var defaultGeoLocation: Boolean = true,
    var geoFencingAlerts: GeoFencingAlerts? = null,
    var geofenceSettings: MutableList<Event> = mutableListOf(),
    var distanceFromMember: Double = -1.0,
    var pickMeUpStatusRequestType: String? = null,
    val eventType: String? = null,
    var liveLocation: Boolean? = false,
    var activityType: String? = null,
    var shareLiveLocation: Boolean? = false,
    val recipientList: List<Int>? = null,
    var locationType: String = "gps",
    var isApiResponse: Boolean = false,
    var secondDeviceInfo: MemberInfo? = null,
    var mdn: String? = null,
    var eventTime: Long = System.currentTimeMillis(),
    var source: String? = "Android",
    var useLocationPush: Boolean? = false,
    var needToUpdate: Boolean = false,
    var appStatus: String? = null,
    val messageInitiatedFrom: String? = null,
    var trigger: String? = null
) : Serializable

/**
 * Checks if member is a primary parent
 */
val MemberInfo.isPrimaryParent :Boolean
    get() = this.role.equals("PRIMARY_PARENT",true)

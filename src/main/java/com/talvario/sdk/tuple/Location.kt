package com.talvario.sdk.tuple

import com.google.gson.annotations.SerializedName

/**
 * A location fix; [isGPS] tells a GPS fix from a network one.
 */
data class Location(
    @SerializedName("lat")
    val latitude: Double,
    @SerializedName("lon")
    val longitude: Double,
    @SerializedName("accuracy")
    val accuracy: Float,
    @SerializedName("ts")
    val ts: Long,
    @SerializedName("gps")
    val isGPS: Boolean
)

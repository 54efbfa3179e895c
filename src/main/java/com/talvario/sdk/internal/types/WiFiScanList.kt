/*
 * Builds the serialized access-point list at construction. It sorts scan results by signal level,
 * keeps the first maxApNum, and flags an entry whose BSSID equals the connection's; toString
 * reports only the count.
 */
package com.talvario.sdk.internal.types

import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import com.google.gson.annotations.SerializedName
import com.talvario.sdk.tuple.WritableTuple

/**
 * The strongest [maxApNum] access points of a WiFi scan, strongest first, with the one the phone is
 * connected to marked.
 */
class WiFiScanList(
    scanResults: List<ScanResult>,
    wiFiInfo: WifiInfo?,
    maxApNum: Int,
    @SerializedName("logging_enabled")
    private val wiFiLoggingEnabled: Boolean
) : WritableTuple {
    override val name: String get() = "wifi_scan_list"

    /**
     * Example: levels -70, -50 and -60 with maxApNum 2 keep -50 then -60, while maxApNum 0 gives
     * an empty list.
     */
    @SerializedName("aps")
    private val accessPoints: List<AccessPoint> = scanResults.sortedByDescending { it.level }.take(maxApNum)
        .map { AccessPoint(it.BSSID, it.SSID, it.level, it.frequency, it.BSSID == wiFiInfo?.bssid) }

    private class AccessPoint(
        @SerializedName("bssid") val bssid: String?,
        @SerializedName("ssid") val ssid: String?,
        @SerializedName("level") val level: Int,
        @SerializedName("frequency") val frequency: Int,
        @SerializedName("connected") val connected: Boolean
    )

    override fun toString(): String = "WiFiScanList(${accessPoints.size} aps)"
}

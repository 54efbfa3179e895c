/*
 * Keeps one process-wide ConnectionManager built on the application context. It exposes the WiFi
 * manager directly and works out WiFi connectivity from the capabilities of the active network
 * each time it is read.
 */
package com.talvario.sdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager

/**
 * The phone's connectivity as the SDK sees it: the WiFi manager and whether the active network is WiFi.
 */
class ConnectionManager private constructor(context: Context) {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val wifiManager: WifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * Read fresh on each access; when the capabilities come back null, the == true check turns
     * that into false.
     */
    val isWiFiConnected: Boolean
        get() = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

    companion object {
        private var instance: ConnectionManager? = null

        @JvmStatic
        @Synchronized
        fun get(context: Context): ConnectionManager {
            // Later calls return the first instance and ignore their context argument.
            return instance ?: ConnectionManager(context.applicationContext).also { instance = it }
        }
    }
}

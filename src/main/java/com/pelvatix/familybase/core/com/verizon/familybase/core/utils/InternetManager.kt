/*
 * Reports whether any network connection is up by asking the connectivity service for all network
 * entries each time isAvailable is read.
 */
package com.pelvatix.familybase.core.com.verizon.familybase.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

class InternetManager(mContext: Context) {
    private var networkInfos: Array<NetworkInfo>? = null
    private val connectivityManager: ConnectivityManager =
        mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Refreshes networkInfos on every read and returns the first entry in CONNECTED state. Returns
     * null when no entry is connected or the list is empty.
     */
    private val connectivity: NetworkInfo?
        get() {
            networkInfos = connectivityManager.allNetworkInfo
            var i = 0
            val len = networkInfos!!.size
            while (i < len) {
                if (networkInfos!![i] != null && networkInfos!![i].state == NetworkInfo.State.CONNECTED) {
                    return networkInfos!![i]
                }
                i++
            }
            return null
        }

    /**
     * True only when a connected entry exists and that same entry also reports itself available.
     */
    val isAvailable: Boolean
        get() {
            val info = connectivity
            return info != null && info.isAvailable
        }
}

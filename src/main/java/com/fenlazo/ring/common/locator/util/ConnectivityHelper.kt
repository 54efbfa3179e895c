/*
 * Asks the system ConnectivityManager about the active network. When the service or an active
 * network is missing, each check answers false instead of throwing.
 */
package com.fenlazo.ring.common.locator.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells whether the device has a network connection.
 */
object ConnectivityHelper {
    /**
     * activeNetworkInfo is deprecated on newer platform levels, hence the suppression; it is null
     * when no network is active.
     */
    @Suppress("DEPRECATION")
    private fun networkInfo(context: Context) =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo

    /** Connected now. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isConnected(context: Context): Boolean = networkInfo(context)?.isConnected == true

    /** Connected, or about to be. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isConnectedOrConnecting(context: Context): Boolean = networkInfo(context)?.isConnectedOrConnecting == true

    /**
     * Same as isConnected, so a network that is still connecting counts as unavailable.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = isConnected(context)
}

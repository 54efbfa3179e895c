package com.fenlazo.locator.bizlogic.location.impl

import android.content.Context
import com.fenlazo.locator.analytics.LocationAnalytics
import com.fenlazo.locator.bizlogic.location.LocationStreamController
import com.fenlazo.locator.data.stores.LocationStore
import com.fenlazo.ring.common.logging.Log
import javax.inject.Inject

/**
 * Starts and stops sending this device's location; the time of the last start goes to the
 * location store, which tells from it whether the stream went stale.
 */
class LocationStreamControllerImpl @Inject constructor(
        val context: Context,
        val locationSharingStateHelper: LocationSharingStateHelper,
        val locationStore: LocationStore,
        val locationAnalytics: LocationAnalytics) : LocationStreamController {

    @Volatile
    var isStreaming = false
        private set

    override fun start() {
        Log.i("location stream start")
        isStreaming = true
        locationStore.setLastStreamStart(System.currentTimeMillis())
    }

    override fun stop() {
        Log.i("location stream stop")
        isStreaming = false
    }

    /** Streaming should run when the user who just signed in shares their location. */
    override fun onUserLoggedInSingle() = locationSharingStateHelper.isSharingLocation()
}

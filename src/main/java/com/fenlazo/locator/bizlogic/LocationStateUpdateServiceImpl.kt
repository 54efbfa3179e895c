package com.fenlazo.locator.bizlogic

import android.content.Context
import com.fenlazo.locator.android.receivers.LocationStateChangedReceiver
import com.fenlazo.ring.LocationStateUpdateService
import javax.inject.Inject

/**
 * Publishes this device's location settings when they change; no caller asks it anything yet.
 */
class LocationStateUpdateServiceImpl @Inject constructor(
        private val locationStateChangedReceiver: LocationStateChangedReceiver,
        private val context: Context
) : LocationStateUpdateService

package com.pelvatix.familybase.locations.utils

import android.Manifest
import android.os.CountDownTimer
import android.widget.TextView

/** Told when a location screen's timer has run out. */
interface TimerCallback {
    fun onTimerCallback()
}

/**
 * The check-in button's rest after a check-in: when [millis] are over, the button is enabled again
 * where location is on and permitted, and [callback] is told.
 */
class CheckInButtonTimer(millis: Long, private val button: TextView, private val callback: TimerCallback) :
    CountDownTimer(millis, millis) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        val context = button.context
        button.isEnabled = LocationPermissionUtils.isLocationEnabled(context) &&
            LocationPermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        callback.onTimerCallback()
    }
}

package com.pelvatix.familybase.locations.utils

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData

/** The map's loading spinner timeout: when it runs out, the spinner stops waiting for the members. */
object LocationTimeOutTimer {
    var timer: CountDownTimer? = null
    val interval: Long = 1_000L
    val timeoutData = MutableLiveData<Boolean>()
}

/** Counts [millis] down, then reports the timeout on [owner]. */
class LocationTimeOutCountDown(millis: Long, private val owner: LocationTimeOutTimer, interval: Long) :
    CountDownTimer(millis, interval) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        owner.timer = null
        owner.timeoutData.value = true
    }
}

package com.pelvatix.familybase.locations.utils

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData

/** The live location countdown that the map screens share: a live location request lasts 60 seconds. */
object LiveLocationTimer {
    var timer: CountDownTimer? = null
    var isStopped: Boolean = true
    var remainingSeconds: Long = 60L

    /** The seconds left, each second while the countdown runs. */
    val tickData = MutableLiveData<Long>()

    /** True once the countdown has run out: the members' live locations are asked for again. */
    val refreshEvent = MutableLiveData<Boolean>()

    /** Starts the countdown over from the seconds left (60 when it last ran out). */
    fun start() {
        timer?.cancel()
        if (remainingSeconds <= 0L) remainingSeconds = 60L
        isStopped = false
        refreshEvent.value = false
        timer = object : CountDownTimer(remainingSeconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                remainingSeconds = (millisUntilFinished + 999L) / 1000L
                tickData.value = remainingSeconds
            }

            override fun onFinish() {
                remainingSeconds = 0L
                isStopped = true
                tickData.value = 0L
                refreshEvent.value = true
            }
        }.start()
    }
}

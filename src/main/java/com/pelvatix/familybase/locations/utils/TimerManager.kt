package com.pelvatix.familybase.locations.utils

import android.os.CountDownTimer

/** The pick-me-up request timers: each tells its map screen when the request has waited [start]'s time. */
object TimerManager {
    private val timers = mutableListOf<CountDownTimer>()

    fun start(millis: Long, fragment: BaseMapFragment) {
        timers.add(object : CountDownTimer(millis, millis) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                timers.remove(this)
                fragment.onPickMeUpTimerFinished()
            }
        }.start())
    }

    fun cancelAll() {
        timers.forEach { it.cancel() }
        timers.clear()
    }
}

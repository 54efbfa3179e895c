package com.pelvatix.familybase.locations.utils

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData

/**
 * The map screens' refresh button: after a refresh it stays disabled for the set time, on every
 * map screen alike, then it is enabled again.
 */
object RefreshButtonTimer {
    val buttonEnabled = MutableLiveData(true)
    val startEvent = MutableLiveData(false)
    val finishEvent = MutableLiveData(false)
    var timer: CountDownTimer? = null

    /** True while the button rests after a refresh. */
    val isRunning: Boolean
        get() = timer != null

    fun start(timeoutMillis: Long) {
        timer?.cancel()
        buttonEnabled.value = false
        startEvent.value = true
        timer = object : CountDownTimer(timeoutMillis, timeoutMillis) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                timer = null
                buttonEnabled.value = true
                finishEvent.value = true
            }
        }.start()
    }
}

package com.pelvatix.familybase.locations.utils

import android.os.CountDownTimer

/** The live location countdown that the map screens share: a live location request lasts 60 seconds. */
object LiveLocationTimer {
    var timer: CountDownTimer? = null
    var isStopped: Boolean = true
    var remainingSeconds: Long = 60L
}

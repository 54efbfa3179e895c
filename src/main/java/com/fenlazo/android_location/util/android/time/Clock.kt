package com.fenlazo.android_location.util.android.time

/** A source of the current time. */
interface Clock {
    fun currentTimeMillis(): Long
}

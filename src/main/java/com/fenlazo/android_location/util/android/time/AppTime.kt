package com.fenlazo.android_location.util.android.time

/**
 * The app's clock: the device's until another clock (such as the PubNub server's) is set.
 */
class AppTime private constructor() {
    @Volatile
    private var clock: Clock = DEVICE_CLOCK

    fun setClock(clock: Clock) {
        this.clock = clock
    }

    fun getCurrentTimeMillis(): Long = clock.currentTimeMillis()

    companion object {
        private val DEVICE_CLOCK = object : Clock {
            override fun currentTimeMillis() = System.currentTimeMillis()
        }
        private val INSTANCE = AppTime()

        @JvmStatic
        fun getInstance(): AppTime = INSTANCE

        /** The current time in milliseconds, by the app's clock. */
        @JvmStatic
        fun now(): Long = INSTANCE.getCurrentTimeMillis()
    }
}

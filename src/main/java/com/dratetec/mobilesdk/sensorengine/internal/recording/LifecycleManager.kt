package com.dratetec.mobilesdk.sensorengine.internal.recording

import android.os.Process

/**
 * Knows whether the recording service runs, and ends the process on a debug request.
 */
class LifecycleManager {
    @get:Synchronized
    var isServiceRunning = false
        private set

    @Synchronized
    fun onServiceStarted() {
        isServiceRunning = true
    }

    fun exitProcess() {
        Process.killProcess(Process.myPid())
    }
}

package com.fenlazo.locator.util

import android.content.Context
import com.fenlazo.ring.common.logging.Log

/**
 * Remote diagnostics: while switched on (until [Settings.diagnosticsExpirationTime]) the app's log
 * is marked for upload with the user's id. No log service is reached in this build, so the state is
 * kept and reported, and nothing is sent.
 */
object LogglyHandler {

    class Settings {
        var isEnabled: Boolean = false
        var isDiagnosticsEnabled: Boolean = false
        var diagnosticsExpirationTime: Long = 0
        var userId: String? = null
    }

    @JvmStatic
    val settings = Settings()

    /** Starts collecting for upload (used on the support team's request). */
    @JvmStatic
    fun register(context: Context) {
        settings.isEnabled = true
    }

    @JvmStatic
    fun unregister() {
        settings.isEnabled = false
    }

    /** Logs the state, for a diagnostics reply. */
    @JvmStatic
    fun prepareInfo() {
        Log.d("diagnostics enabled=${settings.isEnabled} diagnostics=${settings.isDiagnosticsEnabled} expires=${settings.diagnosticsExpirationTime}")
    }

    @JvmStatic
    fun isDiagnosticsEnabled(): Boolean = settings.isDiagnosticsEnabled

    @JvmStatic
    fun getDiagnosticsExpirationTime(): Long = settings.diagnosticsExpirationTime

    @JvmStatic
    fun setDiagnosticsExpirationTime(time: Long) {
        settings.diagnosticsExpirationTime = time
    }

    @JvmStatic
    fun startDiagnostics(context: Context) {
        settings.isDiagnosticsEnabled = true
        register(context)
    }

    @JvmStatic
    fun stopDiagnostics() {
        settings.isDiagnosticsEnabled = false
        unregister()
    }
}

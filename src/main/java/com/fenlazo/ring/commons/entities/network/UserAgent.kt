package com.fenlazo.ring.commons.entities.network

import android.os.Build
import com.fenlazo.util.android.FenlaZoApplication

/**
 * The User-Agent header value of gateway requests: the app and its version (as the application
 * read it at start) and the device's system.
 */
object UserAgent {
    @JvmStatic
    fun get(): String =
            "Ring/${FenlaZoApplication.getVersion().ifEmpty { "0" }} (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"
}

package com.fenlazo.ring.common.logging

import android.util.Log as AndroidLog

/**
 * The Ring app's log: every level goes to [RingAlfs.LOG]. Messages with arguments are
 * String.format patterns. The short names (v, d, i, ...) and the long ones (debug, info, ...) that the
 * callers use are the same levels.
 */
object Log {
    @JvmStatic fun v(message: String, vararg args: Any?) = RingAlfs.LOG.write(AndroidLog.VERBOSE, null, message, args)
    @JvmStatic fun d(message: String, vararg args: Any?) = RingAlfs.LOG.write(AndroidLog.DEBUG, null, message, args)
    @JvmStatic fun i(message: String, vararg args: Any?) = RingAlfs.LOG.write(AndroidLog.INFO, null, message, args)
    @JvmStatic fun w(message: String, vararg args: Any?) = RingAlfs.LOG.write(AndroidLog.WARN, null, message, args)
    @JvmStatic fun w(t: Throwable?, message: String, vararg args: Any?) = RingAlfs.LOG.write(AndroidLog.WARN, t, message, args)
    @JvmStatic fun e(message: String, vararg args: Any?) = RingAlfs.LOG.write(AndroidLog.ERROR, null, message, args)
    @JvmStatic fun e(message: String, t: Throwable?) = RingAlfs.LOG.write(AndroidLog.ERROR, t, message, emptyArray())
    @JvmStatic fun e(t: Throwable?, message: String, vararg args: Any?) = RingAlfs.LOG.write(AndroidLog.ERROR, t, message, args)

    @JvmStatic fun verbose(message: String, vararg args: Any?) = v(message, *args)
    @JvmStatic fun debug(message: String, vararg args: Any?) = d(message, *args)
    @JvmStatic fun log(message: String, vararg args: Any?) = d(message, *args)
    @JvmStatic fun write(message: String, vararg args: Any?) = d(message, *args)
    @JvmStatic fun info(message: String, vararg args: Any?) = i(message, *args)
    @JvmStatic fun warn(message: String, vararg args: Any?) = w(message, *args)
    @JvmStatic fun warn(t: Throwable?, message: String, vararg args: Any?) = w(t, message, *args)
    @JvmStatic fun error(message: String, vararg args: Any?) = e(message, *args)
    @JvmStatic fun error(t: Throwable?, message: String, vararg args: Any?) = e(t, message, *args)
    @JvmStatic fun logThrowable(t: Throwable?, message: String, vararg args: Any?) = e(t, message, *args)

    /** Logs the error and hands it to the crash logger. */
    @JvmStatic fun reportError(t: Throwable?, message: String, vararg args: Any?) {
        e(t, message, *args)
        RingAlfs.crashLogger.e(t, message, *args)
    }
}

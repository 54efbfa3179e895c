package com.pelvatix.familybase.core

import android.util.Log

/**
 * The app's log: every line goes to logcat under the caller's tag, or "FamilyBase" when none is given.
 */
object AppLogger {
    private const val TAG = "FamilyBase"

    fun d(message: String) { Log.d(TAG, message) }
    fun d(tag: String, message: String) { Log.d(tag, message) }
    fun debug(tag: String, message: String) { Log.d(tag, message) }
    fun log(message: String) { Log.i(TAG, message) }
    fun log(tag: String, message: String) { Log.i(tag, message) }
    fun info(tag: String, message: String) { Log.i(tag, message) }
    fun warn(tag: String, message: String, throwable: Throwable? = null) { Log.w(tag, message, throwable) }
    fun e(tag: String, message: String, throwable: Throwable? = null) { Log.e(tag, message, throwable) }
    fun error(tag: String, message: String, throwable: Throwable? = null) { Log.e(tag, message, throwable) }
}

/*
 * Process, launch-intent and settings helpers on Context and Activity. getCurrentProcessName tries
 * the platform API or the running-process list and falls back to reading /proc. restartApp starts
 * the intent built by newTaskLauncherIntent and then finishes the current activity.
 */
@file:JvmName("ContextExt")

package com.fenlazo.ring.common.extensions

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.text.TextUtils
import com.fenlazo.ring.common.logging.Log
import java.io.File

@Suppress("ObsoleteSdkInt")
fun Context.getCurrentProcessName(): String {
    // On P and later the platform call answers directly; older versions search runningAppProcesses
    // for this pid. A null from either branch becomes an empty string.
    var processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Use the new Android P API.
        Application.getProcessName()
    } else {
        // Fall back to pre-Android P implementation.
        val pid = Process.myPid()
        val mActivityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // runningAppProcesses may be null, and no matching pid also yields null.
        val runningAppProcess = mActivityManager.runningAppProcesses?.firstOrNull { it.pid == pid }
        runningAppProcess?.processName
    } ?: ""
    if (TextUtils.isEmpty(processName)) {
        Log.e("List of current processes did not contain current process (platform bug)")
        // The fallback result is returned even if it is empty too, so callers can receive an empty
        // string.
        processName = getCurrentProcessNameFallback()
        if (TextUtils.isEmpty(processName)) {
            Log.e("Process name fallback failed too")
        }
    }

    return processName
}

/**
 * Last-resort lookup that reads the process name from /proc/<pid>/cmdline.
 */
fun getCurrentProcessNameFallback(): String = File("/proc/" + Process.myPid() + "/cmdline")
        .inputStream().bufferedReader(charset = Charsets.ISO_8859_1).use {
            // cmdline ends in a NUL byte, and trimming every char <= ' ' strips it with any
            // surrounding whitespace. ISO-8859-1 maps each byte to one char, so decoding cannot
            // fail.
            val res = it.readText().trim { char -> char <= ' ' }
            res
        }

fun Activity.restartApp() {
    // With no launch intent for the package nothing is started and the activity stays open.
    newTaskLauncherIntent()?.let { intent ->
        startActivity(intent)
        finish()
    }
}

fun Context.newTaskLauncherIntent(): Intent? =
        packageManager
                .getLaunchIntentForPackage(packageName)?.component
                ?.let {
                    // makeRestartActivityTask sets NEW_TASK and CLEAR_TASK, so the launcher
                    // activity starts in a fresh task.
                    Intent.makeRestartActivityTask(it)
                }

fun Context.getLaunchIntent(): Intent? {
    return packageManager.getLaunchIntentForPackage(packageName)
}

fun Activity.getNotificationSettingsIntent():Intent {
    val localIntent = Intent()
    when {
        // Above API 25 the package goes in the documented extra; older versions get the
        // app_package and app_uid extras instead, with the same action.
        Build.VERSION.SDK_INT > 25 -> {
            localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", this.packageName)
        }
        else -> {
            localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            localIntent.putExtra("app_package", this.packageName)
            localIntent.putExtra("app_uid", this.applicationInfo.uid)
        }
    }
    return localIntent
}



fun Context.getTargetActivityName(componentName: ComponentName?): String? {
    // getActivityInfo throws NameNotFoundException for an unknown component, and nothing here
    // catches it.
    val activityInfo: ActivityInfo = with(componentName) {
        packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
    }

    // For an activity-alias targetActivity names the real activity; otherwise it is null and the
    // component's own class name is used.
    return activityInfo.targetActivity ?: componentName?.className
}

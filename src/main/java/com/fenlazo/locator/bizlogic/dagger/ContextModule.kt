package com.fenlazo.locator.bizlogic.dagger

import android.app.Application
import android.content.Context
import android.view.ContextThemeWrapper
import com.fenlazo.util.android.FenlaZoApplication

/**
 * Module which provides the application context, the application, a context themed with the
 * application's theme, and the app's version name.
 */
class ContextModule {

    @JvmName("context\$android_ring_app_release")
    internal fun context(): Context = FenlaZoApplication.getAppContext()

    @JvmName("appThemeContext\$android_ring_app_release")
    internal fun appThemeContext(): Context =
            FenlaZoApplication.getAppContext().let { ContextThemeWrapper(it, it.applicationInfo.theme) }

    @JvmName("application\$android_ring_app_release")
    internal fun application(context: Context): Application = context.applicationContext as Application

    @JvmName("clientVersion\$android_ring_app_release")
    internal fun clientVersion(context: Context): String =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}

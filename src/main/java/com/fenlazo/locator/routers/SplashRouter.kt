package com.fenlazo.locator.routers

import android.app.Activity

/**
 * The back key on the splash. The splash shows no screens of its own behind it, so the router
 * takes the key only while the activity is already going away; otherwise the splash's presenter
 * gets it.
 */
class SplashRouter {
    fun handleBack(activity: Activity): Boolean = activity.isFinishing
}

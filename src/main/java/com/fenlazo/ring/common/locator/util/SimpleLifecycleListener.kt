/*
 * Adapts the activity lifecycle callbacks so a caller sets only resume and pause lambdas, while
 * other callbacks do nothing.
 */
package com.fenlazo.ring.common.locator.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

class SimpleLifecycleListener : Application.ActivityLifecycleCallbacks {

    /**
     * Both handlers start as empty lambdas, so invoking one unset never fails; assigning replaces
     * the handler rather than adding one.
     */
    var onActivityResumed: (activity: Activity) -> Unit = {}
    var onActivityPaused: (activity: Activity) -> Unit = {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        onActivityPaused.invoke(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        onActivityResumed.invoke(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity?) {
    }
}

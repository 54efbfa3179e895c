package com.fenlazo.locator.bizlogic.notifications

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Each time the app comes to the foreground, checks whether the user changed the notification
 * permission, as they may have in the system settings meanwhile.
 */
class AppStartNotificationPermissionChecker : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStart() = NotificationPermissionStateJob.scheduleImmediate()
}

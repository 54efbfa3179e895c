/*
 * Contract for showing and hiding the in-app update notification.
 */
package com.fenlazo.locator.bizlogic.onupdate

interface AppUpdateNotifier {
    fun showUpdateNotification()
    fun hideUpdateNotification()
}

package com.fenlazo.ring.navigator

import android.app.Activity

/**
 * The navigator's set-up: the activity that shows controllers, and the listeners for pending and
 * handled actions. [init] runs once, before the navigator is built.
 */
object Beagle {
    var activityClass: Class<out Activity>? = null
        private set
    var pendingActionListener: PendingActionReceivedListener? = null
        private set
    var actionListener: ActionListener? = null
        private set

    val initialized: Boolean
        get() = activityClass != null

    @JvmStatic
    fun init(activityClass: Class<out Activity>, pendingActionListener: PendingActionReceivedListener, actionListener: ActionListener) {
        this.activityClass = activityClass
        this.pendingActionListener = pendingActionListener
        this.actionListener = actionListener
    }
}

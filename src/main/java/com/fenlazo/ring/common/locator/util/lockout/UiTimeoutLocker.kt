package com.fenlazo.ring.common.locator.util.lockout

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.fenlazo.ring.common.UnlockableActivity
import com.fenlazo.ring.common.locator.util.SimpleLifecycleListener
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.clientflags.ClientFlags
import java.util.concurrent.TimeUnit

object UiTimeoutLocker {
    /**
     * Read once, on first use of this object, so later flag changes are not seen. For example 5
     * minutes gives 300000 ms.
     */
    private val lockTimeoutMillis = TimeUnit.MINUTES.toMillis(ClientFlags.provider.get().uiLockTimeoutMinutes)
    private var firstLaunch = true
    private lateinit var lockoutStore: LockoutStore

    @JvmStatic
    fun init(app: Application, lockoutStore: LockoutStore, initialLockingClass: Class<out Activity>, additionalLockingClassList: List<Class<*>> = emptyList()) {
        this.lockoutStore = lockoutStore

        val listener : SimpleLifecycleListener = SimpleLifecycleListener().apply {
            // Leaving any activity except an UnlockableActivity records the time, so the timeout
            // counts from when the user left.
            onActivityPaused = { activity ->
                if (activity is UnlockableActivity) {
                    // do nothing
                } else {
                    Log.debug(getActivityName(activity) + ".onPause - saving last interaction time")
                    lockoutStore.setLastInteractionNow()
                }
            }

            onActivityResumed = { activity ->
                if (initialLockingClass.isInstance(activity)) {
                    if (firstLaunch) {
                        firstLaunch = false
                    }
                }
                if (initialLockingClass.isInstance(activity)) {
                    Log.debug(getActivityName(activity) + ".onResume - doing nothing")
                } else if (activity is UnlockableActivity) {
                    Log.debug(getActivityName(activity) + ".onResume - doing nothing")
                } else if (additionalLockingClassList.contains(activity.javaClass)) {
                    // do not reset the lock timeout
                    Log.debug(getActivityName(activity) + ".onResume - doing nothing")
                } else if (consumeLockCheck()) {
                    // onResume of anything but the lock screen while we are past the timeout - lock the UI
                    Log.debug(getActivityName(activity) + ".onResume - Locking UI!")
                    // The locked flag is stored before launching, so shouldLockUi stays true
                    // whatever the timestamp until the flag is cleared.
                    lockoutStore.setUiLocked(true)
                    launchLockScreen(activity, initialLockingClass)
                } else {
                    // onResume we have been interacting and are not past the timeout, reset the timeout
                    Log.debug(getActivityName(activity) + ".onResume - saving last interaction time")
                    lockoutStore.setLastInteractionNow()
                }
            }
        }

        app.registerActivityLifecycleCallbacks(listener)
    }

    @JvmStatic
    fun shouldLockUi() : Boolean {
        // these should be called after init
        if (!::lockoutStore.isInitialized) {
            // Before init this never locks.
            return false
        }
        // several conditions, returns true if any are true
        // if it's lockable and first launch
        if (firstLaunch && lockoutStore.isUiLockable()) {
            return true
        }

        // if it's lockable and already locked
        if (lockoutStore.isUiLockable() && lockoutStore.isUiLocked()) {
            return true
        }

        // if it's lockable and time is past
        if (lockoutStore.isUiLockable()) {
            // The comparison is strict. With a 5-minute timeout, 360000 ms elapsed locks, and
            // exactly 300000 ms does not.
            if ((System.currentTimeMillis() - lockoutStore.getLastInteractionTime()) > lockTimeoutMillis) {
                return true
            }
        }

        return false
    }

    fun launchLockScreen(context: Context, cls : Class<out Activity>) {
        val _i = Intent(context, cls)
        // CLEAR_TOP finishes the activities above an existing instance of cls, and SINGLE_TOP
        // reuses that instance when it is on top.
        _i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(_i)
    }

    /**
     * call this once per incoming activity to get truth value for knowing whether to start the ui lock
     */
    fun consumeLockCheck() : Boolean {
        val shouldLock : Boolean = shouldLockUi()
        // The first-launch state is cleared even when nothing locks, so only the first check can
        // use the first-launch rule.
        firstLaunch = false
        return shouldLock
    }

    fun getActivityName(activity: Activity) : String {
        return activity.javaClass.simpleName
    }
}

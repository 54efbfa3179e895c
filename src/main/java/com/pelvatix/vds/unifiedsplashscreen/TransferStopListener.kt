package com.pelvatix.vds.unifiedsplashscreen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observer used when the splash view is transferred to another target.
 * Its stop callback throws, as it is not expected to be reached.
 */
class TransferStopListener : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        // An owner stopping while this observer is registered gets an uncaught exception.
        throw NullPointerException()
    }
}

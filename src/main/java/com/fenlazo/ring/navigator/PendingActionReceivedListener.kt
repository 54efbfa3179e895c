package com.fenlazo.ring.navigator

/** Gets the actions that arrive through pending intents (notification taps). */
interface PendingActionReceivedListener {
    fun onActionReceived(action: ParcelableAction<*>)
}

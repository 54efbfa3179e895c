package com.fenlazo.ring.navigator

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the pending intents of [NavigatorIntentHelper.createPendingIntent] and hands their
 * action to Beagle's pending action listener.
 */
class PendingActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("DEPRECATION")
        val action = intent.getParcelableExtra<ParcelableAction<*>>(NavigatorIntentHelper.EXTRA_ACTION) ?: return
        Beagle.pendingActionListener?.onActionReceived(action)
    }
}

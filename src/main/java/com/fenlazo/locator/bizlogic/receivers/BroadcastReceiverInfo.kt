package com.fenlazo.locator.bizlogic.receivers

import android.content.BroadcastReceiver
import android.content.IntentFilter

/**
 * Bundles a [BroadcastReceiver]'s class with an [IntentFilter] for filtering the intents [BroadcastReceiver] is concerned about.
 */
data class BroadcastReceiverInfo(val receiverClass: Class<out BroadcastReceiver>, val intentFilter: IntentFilter)

/*
 * Fans the install referrer intent out to several receivers, always calling t() first. Adjust runs
 * only when its token flag is non-empty, and AppsFlyer runs only when its client flag is enabled.
 */
package com.fenlazo.locator.app.receivers

import android.content.Context
import android.content.Intent

import com.adjust.sdk.AdjustReferrerReceiver
import com.appsflyer.SingleInstallBroadcastReceiver
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.clientflags.ClientFlags

import j.a.b.t

/**
 * Receiver for the install referrer intent that gets fired from the Google Play store.
 */
class InstallReferrerReceiver : com.fenlazo.util.tracking.InstallReferrerReceiver() {

    override fun onReferrerReceived(context: Context, intent: Intent) {
        t().onReceive(context, intent)

        // The flags are read again on every referrer, so a flag change takes effect on the next
        // intent.
        val token: String? = ClientFlags.get().ADJUST_TOKEN
        if (token != null && token.isNotEmpty()) {
            Log.d("Referring to adjust")
            AdjustReferrerReceiver().onReceive(context, intent)
        }
        if (ClientFlags.get().appsFlyerEnabled) {
            SingleInstallBroadcastReceiver().onReceive(context, intent)
        }
    }
}

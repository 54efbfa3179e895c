/*
 * Listens for push-token change broadcasts and schedules immediate registration of the new token
 * with four separate jobs. This happens only when the token extra is present and non-empty. A
 * single shared instance is exposed through the companion object.
 */
package com.fenlazo.locator.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.fenlazo.locator.bizlogic.ApptentivePushTokenRegisterJob
import com.fenlazo.locator.bizlogic.GatewayPushTokenRegisterJob
import com.fenlazo.locator.bizlogic.LocalyticsPushTokenRegisterJob
import com.fenlazo.locator.bizlogic.PubNubPushTokenRegisterJob
import com.fenlazo.ring.common.logging.Log

/**
 * Fcm push token change receiver
 *
 */
class FcmPushTokenChangedReceiver : BroadcastReceiver() {

    companion object {
        @JvmField
        val instance = FcmPushTokenChangedReceiver()
    }

    /**
     * The action value itself is only checked for null and is never compared, so any non-null
     * action with a token triggers scheduling.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Input validation
        if (intent.action != null) {
            Log.d("Received FCM PushToken change event: " + intent.action)
            val newToken: String? = intent.getStringExtra("local_KEY_PUSH_TOKEN")
            // A null or empty token schedules nothing, so a blank refresh never overwrites a
            // registered token.
            if (newToken != null && newToken.isNotEmpty()) {
                Log.i("Push token has been refreshed.")
                // Hand the new token to every push registration job
                GatewayPushTokenRegisterJob.scheduleImmediate(newToken)
                PubNubPushTokenRegisterJob.scheduleImmediate(newToken)
                ApptentivePushTokenRegisterJob.scheduleImmediate(newToken)
                LocalyticsPushTokenRegisterJob.scheduleImmediate(newToken)
            }
        }
    }
}

package com.fenlazo.locator.bizlogic.receivers.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.logging.Log
import io.reactivex.rxkotlin.subscribeBy

/**
 * Sends this device's battery state to the family when the battery runs low or recovers, or the
 * charger is plugged in or out.
 */
class BatteryLevelReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val status = WhereUtil.getBatteryStatus(context)
        val level = WhereUtil.getBatteryLevel(context)
        Log.d("battery ${intent.action}: $status $level")
        SdkProvisions.get().getBatteryService().publishBatteryState(status, level)
                .subscribeBy(onError = { Log.w(it, "Publishing the battery state failed") })
    }
}

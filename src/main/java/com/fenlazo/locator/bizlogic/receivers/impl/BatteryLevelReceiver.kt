package com.fenlazo.locator.bizlogic.receivers.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.entities.event.BatteryStatus
import io.reactivex.rxkotlin.subscribeBy

/**
 * Sends this device's battery state to the family when the battery runs low or recovers, or the
 * charger is plugged in or out. The level and status are read from the system's last battery broadcast.
 */
class BatteryLevelReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val battery = context.applicationContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return
        val scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        val level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1).let { if (it < 0 || scale <= 0) null else it * 100 / scale }
        val status = when (battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)) {
            BatteryManager.BATTERY_STATUS_CHARGING -> BatteryStatus.CHARGING
            BatteryManager.BATTERY_STATUS_DISCHARGING -> BatteryStatus.DISCHARGING
            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> BatteryStatus.NOT_CHARGING
            BatteryManager.BATTERY_STATUS_FULL -> BatteryStatus.FULL
            else -> BatteryStatus.UNKNOWN
        }
        Log.d("battery ${intent.action}: $status $level")
        SdkProvisions.get().getBatteryService().publishBatteryState(status, level)
                .subscribeBy(onError = { Log.w(it, "Publishing the battery state failed") })
    }
}

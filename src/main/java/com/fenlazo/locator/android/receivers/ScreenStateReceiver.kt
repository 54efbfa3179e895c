/*
 * Reports screen state changes to powerSaverEvents, but only while the device is in power save
 * mode. The Dagger component is built and injects powerSaverEvents during construction, so the
 * field is set before any receiver is registered. registerScreenStateReceiver registers an
 * anonymous receiver for screen on, screen off and user present broadcasts, and only above API 27.
 */
package com.fenlazo.locator.android.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import com.fenlazo.locator.analytics.PowerSaverEvents
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.dagger.AppScope
import com.fenlazo.ring.common.logging.Log
import javax.inject.Inject

class ScreenStateReceiver {
    @Inject lateinit var powerSaverEvents: PowerSaverEvents

    /**
     * Dagger injector.
     */
    @AppScope
    interface Injector {
        fun inject(screenStateReceiver: ScreenStateReceiver)
    }

    private val injector: Injector = DaggerScreenStateReceiver_Injector.builder()
            .setProvisions(SdkProvisions.get())
            .build()

    init {
        injector.inject(this)
    }

    /**
     * Registers a receiver for screen state changes.
     * @param context from app
     */
    fun registerScreenStateReceiver(context: Context) {
        // On O_MR1 and below this method registers nothing, so no screen events are reported
        // there.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.O_MR1) {
            val mReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager

                    // The == true check drops the broadcast both when power save is off and when
                    // no PowerManager is available.
                    if (powerManager?.isPowerSaveMode == true) {
                        when (intent.action) {
                            Intent.ACTION_SCREEN_OFF -> {
                                Log.w("PowerSave ON and Screen OFF")
                                powerSaverEvents.onScreenStateChanged(false)
                            }
                            // Unlocking is reported the same way as screen on, so one wake-up can
                            // produce two onScreenStateChanged(true) calls.
                            Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT -> {
                                Log.w("PowerSave ON and Screen ON")
                                powerSaverEvents.onScreenStateChanged(true)
                            }
                        }
                    }
                }
            }
            val screenStateFilter = IntentFilter(Intent.ACTION_SCREEN_ON)
            with(screenStateFilter) {
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_USER_PRESENT)
            }
            // Each call registers a new receiver, so calling this twice delivers every broadcast
            // twice.
            context.registerReceiver(mReceiver, screenStateFilter)
        }

    }
}

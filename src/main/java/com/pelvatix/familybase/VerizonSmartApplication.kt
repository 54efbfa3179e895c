package com.pelvatix.familybase

import com.pelvatix.familybase.data.AppConfig
import dagger.hilt.android.HiltAndroidApp
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * The parent app's Application. Besides the base graph it keeps the times of the last check-in
 * request and of the last check-in dialog, which the map screens compare against their timeouts.
 */
@HiltAndroidApp
class VerizonSmartApplication : Hilt_VerizonSmartApplication() {

    /** When the check-in button was last pressed (epoch millis). */
    var lastCheckInTime: Long = 0L

    /** When the check-in dialog was last shown (epoch millis). */
    var checkInTime: Long = 0L

    /** Starts Koin, which gives the VPN screen and the notification actions their config and view model. */
    override fun onCreate() {
        super.onCreate()
        // A graph left by an earlier instance of the app in this process is replaced by this one's.
        stopKoin()
        startKoin {
            modules(module {
                single { AppConfig(this@VerizonSmartApplication) }
                factory { VpnViewModel(get()) }
            })
        }
    }
}

/*
 * Handles taps on notification actions by reading a string extra and mapping it to a VPN pause,
 * resume or stop, or to a switch to DNS-only mode. AppConfig comes from Koin lazily, and only the
 * DNS-only branch uses it. That branch writes the mode on an IO coroutine, so onReceive returns
 * without waiting for the write. A missing extra or an unknown action matches no branch and does
 * nothing.
 */
package com.pelvatix.familybase.utils

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.widget.Toast

import com.pelvatix.familybase.data.AppConfig
import com.pelvatix.familybase.vpn.R
import com.pelvatix.familybase.vpn.VpnController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import com.pelvatix.familybase.core.AppLogger

class NotificationActionReceiver : BroadcastReceiver(), KoinComponent {

    private val appConfig: AppConfig by inject()

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.getStringExtra("NOTIFICATION_VALUE")
        AppLogger.info("VpnLifecycle", "Received notification action: $action")
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        when (action) {
            "MDC_PAUSE" -> {
                // Pausing is only possible while a tunnel is up; otherwise tell the user
                if (!VpnController.hasTunnel()) {
                    val msg = context.getString(R.string.hsf_pause_vpn_failure)

                    try {
                        val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
                        // The toast is centred on screen rather than shown at the default
                        // position.
                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.show()
                    } catch (e: IllegalStateException) {
                        AppLogger.warn("VpnLifecycle", "Show Toast issue : ${e.message}", e)
                    }
                } else {
                    VpnController.pauseApp()
                }
            }

            "MDC_RESUME" -> {
                VpnController.resumeApp()
            }

            "MDC_STOP" -> {
                VpnController.stop(context)
            }
            "MDC_DNSONLY" -> {
                // A new scope is built for each broadcast and is not kept anywhere.
                CoroutineScope(Dispatchers.IO).launch {
                    appConfig.setBraveMode(AppConfig.BraveMode.DNS.mode)
                }
            }
        }
    }
}

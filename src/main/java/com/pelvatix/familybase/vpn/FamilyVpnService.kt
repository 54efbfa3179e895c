/*
 * Android VpnService that builds the tunnel on start and closes it on stop or revoke. It reports
 * each change to VpnController, which holds the tunnel descriptor.
 */
package com.pelvatix.familybase.vpn

import android.content.Intent
import android.net.VpnService

import java.net.InetAddress

/**
 * The protection VPN: it sets up the device's tunnel, whose DNS goes through the app, and takes
 * it down again on stop.
 */
class FamilyVpnService : VpnService() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // On stop, VpnController closes and clears the tunnel before the service stops itself.
        if (intent?.action == ACTION_STOP) {
            VpnController.onTunnelClosed()
            stopSelf()
            return START_NOT_STICKY
        }
        // A repeated start while a tunnel exists builds no second one.
        if (!VpnController.hasTunnel()) {
            // Only the DNS server's single address (/32) is routed into the tunnel, so only DNS
            // traffic enters it.
            val descriptor = Builder()
                .setSession(getString(R.string.hsf_vpn_session))
                .addAddress(InetAddress.getByName(TUNNEL_ADDRESS), 24)
                .addDnsServer(InetAddress.getByName(DNS_ADDRESS))
                .addRoute(InetAddress.getByName(DNS_ADDRESS), 32)
                .establish()
            // establish returns null when the app is not prepared as the VPN, and the service then
            // stops.
            if (descriptor == null) {
                stopSelf()
                return START_NOT_STICKY
            }
            VpnController.onTunnelEstablished(descriptor)
        }
        // Asks the system to restart the service if it is killed.
        return START_STICKY
    }

    override fun onRevoke() {
        // Runs when the system withdraws the VPN, so the state shows it as down.
        VpnController.onTunnelClosed()
        super.onRevoke()
    }

    companion object {
        /**
         * ACTION_START is sent by VpnController.start. Any action other than ACTION_STOP takes the
         * start path.
         */
        const val ACTION_START = "com.pelvatix.familybase.vpn.START"
        const val ACTION_STOP = "com.pelvatix.familybase.vpn.STOP"
        private const val TUNNEL_ADDRESS = "10.111.222.1"
        private const val DNS_ADDRESS = "10.111.222.3"
    }
}

package com.pelvatix.familybase.vpn

import android.content.Context
import android.content.Intent
import android.os.ParcelFileDescriptor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Starts and stops the device's protection VPN and keeps its state: whether the user asked for it,
 * whether its tunnel is up, and whether the parent paused it from the notification.
 */
object VpnController {

    data class State(val activationRequested: Boolean = false, val paused: Boolean = false)

    private var state = State()
    private var tunnel: ParcelFileDescriptor? = null

    private val status = MutableLiveData(DISCONNECTED)

    /** CONNECTED while the tunnel is up, PAUSED while the parent paused it, else DISCONNECTED. */
    val connectionStatus: LiveData<String> = status

    private val changes = MutableSharedFlow<Boolean>(replay = 1, extraBufferCapacity = 8)

    /** Each change of the connection, as it happens: true when it is up and not paused. */
    val vpnChangeEvents: SharedFlow<Boolean> = changes.asSharedFlow()

    fun state(): State = state

    fun hasTunnel(): Boolean = tunnel != null

    fun start(context: Context) {
        state = State(activationRequested = true)
        context.startService(Intent(context, FamilyVpnService::class.java).setAction(FamilyVpnService.ACTION_START))
    }

    fun stop(context: Context) {
        state = State()
        context.startService(Intent(context, FamilyVpnService::class.java).setAction(FamilyVpnService.ACTION_STOP))
    }

    fun pauseApp() {
        if (tunnel == null) return
        state = state.copy(paused = true)
        publish()
    }

    fun resumeApp() {
        state = state.copy(paused = false)
        publish()
    }

    internal fun onTunnelEstablished(descriptor: ParcelFileDescriptor) {
        tunnel = descriptor
        publish()
    }

    internal fun onTunnelClosed() {
        tunnel?.close()
        tunnel = null
        publish()
    }

    private fun publish() {
        val up = tunnel != null && !state.paused
        status.postValue(if (up) CONNECTED else if (tunnel != null) PAUSED else DISCONNECTED)
        changes.tryEmit(up)
    }

    const val CONNECTED = "CONNECTED"
    const val PAUSED = "PAUSED"
    const val DISCONNECTED = "DISCONNECTED"
}

package com.pelvatix.familybase.vpn

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Stand-in for the on-device VPN (DNS filtering) engine, which can't be had: no tunnel is opened.
 * It keeps what the app asked for (started, paused, stopped), reports it as the connection status
 * and announces each change on [vpnChangeEvents], so the app's screens and notification actions run.
 */
object VpnController {

    data class State(val activationRequested: Boolean, val paused: Boolean)

    private var state = State(activationRequested = false, paused = false)
    private val status = MutableLiveData("DISCONNECTED")
    private val changes = MutableSharedFlow<Boolean>(replay = 1, extraBufferCapacity = 8)

    val connectionStatus: LiveData<String> = status
    val vpnChangeEvents: SharedFlow<Boolean> = changes

    fun state(): State = state

    fun start(context: Context) = update(State(activationRequested = true, paused = false))

    fun stop(context: Context) = update(State(activationRequested = false, paused = false))

    /** True while the VPN is on and not paused. */
    fun hasTunnel(): Boolean = state.activationRequested && !state.paused

    fun pauseApp() = update(state.copy(paused = true))

    fun resumeApp() = update(state.copy(paused = false))

    private fun update(next: State) {
        state = next
        status.postValue(if (hasTunnel()) "CONNECTED" else if (next.activationRequested) "PAUSED" else "DISCONNECTED")
        changes.tryEmit(hasTunnel())
    }
}

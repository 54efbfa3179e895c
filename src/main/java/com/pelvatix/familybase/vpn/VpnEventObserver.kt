package com.pelvatix.familybase.vpn

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Observer class for receiving VPN status change events through a callback interface.
 * It provides a method to start observing VPN change events from the VpnController
 * and invoke the provided callback with the updated VPN status.
 */
object VpnEventObserver {
    /**
     * A constant representing the key indicating a VPN change event in a map.
     * Used as a reference when storing or retrieving VPN status changes from maps.
     */
    const val VPN_CHANGED = "vpn_changed"

    /**
     * A mutable map that holds key-value pairs representing VPN events and their statuses.
     * Keys are strings representing event names (e.g., "vpn_changed"), and values are the booleans
     * received from the VPN change events.
     */
    private val vpnEventsMap = HashMap<String, Boolean>()

    /**
     * A callback function that is invoked when a VPN state change event occurs.
     * It is set when the `observeVpnChangeRefreshEvent` method is called.
     * The function takes a map of VPN event data as its parameter.
     */
    private var vpnEventCallback: ((HashMap<String, Boolean>) -> Unit)? = null

    /**
     * Collects the VPN change event bundle with the given vpnChangeEvent status.
     * This function updates the event map and invokes the callback if available.
     */
    internal fun collectVpnChangeEventBundle(vpnChangeEvent: Boolean) {
        // The same map instance is overwritten and passed on every event, so a callback that keeps
        // it sees later values, not a snapshot.
        vpnEventsMap[VPN_CHANGED] = vpnChangeEvent
        vpnEventCallback?.invoke(vpnEventsMap)
    }

    /**
     * Starts observing VPN change refresh events and invokes the callback when an event occurs.
     */
    fun observeVpnChangeRefreshEvent(owner: CoroutineScope, callback: (HashMap<String, Boolean>) -> Unit) {
        // Only one callback is held; a later call replaces it, and collectors launched earlier
        // then also deliver to the new one.
        vpnEventCallback = callback
        owner.launch {
            // Collection runs until the owner scope is cancelled.
            VpnController.vpnChangeEvents.collectLatest { vpnChangeEvent ->
                collectVpnChangeEventBundle(vpnChangeEvent)
            }
        }
    }
}

package com.talvario.sdk.companion

import android.companion.AssociationRequest
import android.content.Context
import android.content.Intent
import com.talvario.sdk.types.CompanionDeviceStatus

/**
 * Public API for companion tags. Calls reach the utility returned by CompanionDeviceUtility.get,
 * so that utility's behaviour and exceptions apply.
 */
interface CompanionTagManager {
    /**
     * Getter for [CompanionDeviceStatus]
     */
    fun getStatus(): CompanionDeviceStatus

    /**
     * Gets the list of currently associated companion tag devices.
     *
     * @return A set of MAC addresses of associated devices
     */
    fun getAssociatedDevices(): Set<String>

    /**
     * Creates an AssociationRequest for discovering and pairing with companion tags.
     * This request filters devices based on specific manufacturer data patterns.
     *
     * @return An AssociationRequest configured to find devices among various companion tag models
     */
    fun getAssociationRequest(): AssociationRequest?

    /**
     * Handles the result of device association from CompanionDeviceManager.
     *
     * @param intent The Intent containing the ScanResult of the associated device
     * @throws IllegalArgumentException if the associated device from the intent is null
     */
    fun onDeviceAssociated(intent: Intent)

    /**
     * Removes association with the specified device.
     *
     * @param address The MAC address of the device to disassociate
     */
    fun disassociateDevice(address: String)

    /**
     * One instance per process: the context is used only on the first call, and later calls ignore
     * it.
     */
    companion object {
        private var cachedInstance: CompanionTagManager? = null

        /**
         * Returns the shared instance of [CompanionTagManager], creating it on first use
         */
        @JvmStatic
        fun get(context: Context): CompanionTagManager {
            if (cachedInstance == null) {
                cachedInstance = CompanionTagManagerImpl(
                    companionDeviceUtility = CompanionDeviceUtility.get(context),
                    companionDeviceState = CompanionDeviceState.get(context)
                )
            }
            // Non-null here, since the branch above assigns it on first use.
            return cachedInstance!!
        }
    }
}

package com.talvario.sdk.companion

import android.companion.AssociationRequest
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.Intent
import android.os.Build
import com.talvario.sdk.BtScanEnabler
import com.talvario.sdk.CompanionTagsUuidProvider
import com.talvario.sdk.InternalConfigExtensions
import com.talvario.sdk.companion.repository.AssociatedDevicesRepository

/**
 * Performs actions related to companion device association and observation
 *
 * @see [CompanionDeviceManager.associate]
 * @see [CompanionDeviceManager.disassociate]
 */
interface CompanionDeviceUtility {

    /**
     * Returns a [AssociationRequest] request with filters to restrict discoverable devices
     *
     * @return [AssociationRequest]
     */
    fun getAssociationRequest(): AssociationRequest?

    /**
     * Returns the staged associated devices' mac addresses
     *
     * @return a set of device mac addresses
     */
    fun getAssociatedDevices(): Set<String>

    /**
     * Handles association of a new device from an [Intent]
     */
    fun onDeviceAssociated(intent: Intent)

    /**
     * Starts observing the associated devices
     */
    fun observeAssociatedDevices()

    /**
     * Stops observing the associated devices
     */
    fun stopObservingDevices()

    /**
     * Registers a device, given its [deviceAddress] with [CompanionDeviceManager]
     *
     * @param [deviceAddress] - mac address of a device
     */
    fun onDeviceAssociated(deviceAddress: String)

    /**
     * Disassociates a device, given its [deviceAddress] from [CompanionDeviceManager]
     *
     * @param [deviceAddress] - mac address of a device
     */
    fun disassociateDevice(deviceAddress: String)

    /**
     * Disassociates all associated devices from [CompanionDeviceManager]
     *
     * @see [CompanionDeviceUtility]
     */
    fun disassociateAllDevices()

    companion object {
        private var utility: CompanionDeviceUtility? = null

        @JvmStatic
        fun get(context: Context): CompanionDeviceUtility {
            // Cached after the first call, so the API check and the context are used only once.
            if (utility == null) {
                utility = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                        // On API 31 and above, the real implementation is reached only through
                        // SafeCompanionDeviceUtility, which also receives the package manager and
                        // configuration.
                        CompanionDeviceUtilityImpl(
                            AssociatedDevicesRepository.get(context),
                            context.getSystemService(CompanionDeviceManager::class.java),
                            BtScanEnabler.get(),
                            CompanionTagsUuidProvider(context)
                        ).let {
                            SafeCompanionDeviceUtility(
                                context.packageManager, InternalConfigExtensions.get(context), it)
                        }
                    }

                    else -> {
                        // Below API 31 every call goes to the no-op implementation.
                        NoOpCompanionDeviceUtility()
                    }
                }
            }
            return utility!!
        }
    }
}

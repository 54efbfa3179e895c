/*
 * Forwards the public tag-manager calls: status comes from CompanionDeviceState, while device
 * listing, association requests, association results and disassociation all go to
 * CompanionDeviceUtility, so any checks or exceptions come from whichever utility was injected.
 */
package com.talvario.sdk.companion

import android.companion.AssociationRequest
import android.content.Intent
import com.talvario.sdk.types.CompanionDeviceStatus

internal class CompanionTagManagerImpl(
    private val companionDeviceUtility: CompanionDeviceUtility,
    private val companionDeviceState: CompanionDeviceState
) :
    CompanionTagManager {
    override fun getStatus(): CompanionDeviceStatus = companionDeviceState.getStatus()
    override fun getAssociatedDevices(): Set<String> = companionDeviceUtility.getAssociatedDevices()
    override fun getAssociationRequest(): AssociationRequest? =
        companionDeviceUtility.getAssociationRequest()

    override fun onDeviceAssociated(intent: Intent) = companionDeviceUtility.onDeviceAssociated(
        intent
    )

    override fun disassociateDevice(address: String) =
        companionDeviceUtility.disassociateDevice(address)
}

/*
 * Implements the companion utility with no effects: every mutating call returns without doing
 * anything, the device set is always empty and the association request is null, so callers see a
 * state with no associations.
 */
package com.talvario.sdk.companion

import android.companion.AssociationRequest
import android.content.Intent

internal class NoOpCompanionDeviceUtility : CompanionDeviceUtility {
    override fun disassociateAllDevices() {} // Nothing to do with no association
    private var associationRequest: AssociationRequest? = null
    private val associatedDevices: Set<String> = setOf()
    override fun getAssociationRequest(): AssociationRequest? = associationRequest
    override fun disassociateDevice(macAddress: String) {}
    override fun getAssociatedDevices(): Set<String> = associatedDevices
    override fun stopObservingDevices() {}
    override fun observeAssociatedDevices() {}
    override fun onDeviceAssociated(intent: Intent) {}
    override fun onDeviceAssociated(macAddress: String) {}
}

/*
 * Wraps CompanionDeviceUtilityImpl with precondition checks that throw IllegalStateException
 * instead of calling through. Every mutating call requires the system companion-device-setup
 * feature. Observing and associating also require the SDK config flag, while disassociation and
 * stopping observation do not, so cleanup stays possible after the flag is turned off. Reads of
 * the associated devices and of the association request pass straight through.
 */
package com.talvario.sdk.companion

import android.companion.AssociationRequest
import android.content.Intent
import android.content.pm.PackageManager
import com.talvario.sdk.InternalConfigExtensions

internal class SafeCompanionDeviceUtility(
    private val packageManager: PackageManager,
    private val config: InternalConfigExtensions,
    private val delegate: CompanionDeviceUtilityImpl
) : CompanionDeviceUtility {

    /**
     * The feature check is the outer call in each nesting, so on a device lacking the feature its
     * error is thrown even when the config flag is also off.
     */
    private fun runWhenFeatureAvailable(block: () -> Unit) {
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_COMPANION_DEVICE_SETUP)) {
            block()
        } else {
            throw IllegalStateException("Required system feature android.software.companion_device_setup is not available")
        }
    }

    private fun runWhenCompanionEnabled(block: () -> Unit) {
        if (config.isCompanionDeviceManagerEnabled()) {
            block()
        } else {
            throw IllegalStateException("Companion Device SDK feature is not enabled")
        }
    }

    override fun disassociateAllDevices() {
        runWhenFeatureAvailable {
            delegate.disassociateAllDevices()
        }
    }

    /**
     * No checks apply here, so listing devices and building the request work even without the
     * system feature.
     */
    override fun getAssociatedDevices(): Set<String> = delegate.getAssociatedDevices()
    override fun getAssociationRequest(): AssociationRequest = delegate.getAssociationRequest()
    override fun stopObservingDevices() {
        runWhenFeatureAvailable {
            delegate.stopObservingDevices()
        }
    }

    override fun observeAssociatedDevices() {
        runWhenFeatureAvailable {
            runWhenCompanionEnabled {
                delegate.observeAssociatedDevices()
            }
        }
    }

    override fun disassociateDevice(macAddress: String) {
        runWhenFeatureAvailable {
            delegate.disassociateDevice(macAddress)
        }
    }

    override fun onDeviceAssociated(intent: Intent) {
        runWhenFeatureAvailable {
            runWhenCompanionEnabled {
                delegate.onDeviceAssociated(intent)
            }
        }
    }

    override fun onDeviceAssociated(macAddress: String) {
        runWhenFeatureAvailable {
            runWhenCompanionEnabled {
                delegate.onDeviceAssociated(macAddress)
            }
        }
    }
}

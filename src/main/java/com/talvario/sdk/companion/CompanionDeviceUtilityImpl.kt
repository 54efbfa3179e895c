/*
 * Builds the pairing request for companion tags and keeps an association repository in step with
 * CompanionDeviceManager and with app-side Bluetooth scanning. MAC addresses are upper-cased
 * before they are stored or compared. System presence observation and app scans act as alternate
 * modes: scans are disabled through BtScanEnabler when observation begins, and re-enabled when
 * observation stops or no associated devices remain. The repository is re-read on each call and is
 * the only state shared between the methods.
 */
package com.talvario.sdk.companion

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.companion.AssociationRequest
import android.companion.BluetoothLeDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Intent
import android.os.Parcelable
import com.talvario.sdk.BtScanEnabler
import com.talvario.sdk.CLog
import com.talvario.sdk.CompanionTagsUuidProvider
import com.talvario.sdk.companion.repository.AssociatedDevicesRepository
import com.talvario.sdk.internal.types.BtScanRestart

internal class CompanionDeviceUtilityImpl(
    private val associatedDevicesRepository: AssociatedDevicesRepository,
    private val companionDeviceManager: CompanionDeviceManager,
    private val btScanEnabler: BtScanEnabler,
    private val uuidProvider: CompanionTagsUuidProvider
) : CompanionDeviceUtility {

    /**
     * Adds one BLE filter per manufacturer-data payload from the UUID provider, so a device
     * matching any one payload is offered.
     */
    override fun getAssociationRequest(): AssociationRequest {
        val associationRequest = AssociationRequest.Builder()
        uuidProvider.getManufactureDataForViableUuids().forEach { data ->
            val deviceFilter = ScanFilter.Builder()
                .setManufacturerData(MANUFACTURER_ID, data)
                .build()
            // Each filter renames matches in the chooser to the prefix plus the first 0x11 (17)
            // characters of the advertised name, with no suffix.
            associationRequest.addDeviceFilter(
                BluetoothLeDeviceFilter.Builder()
                    .setScanFilter(deviceFilter)
                    .setRenameFromName(COMPANION_TAG_PREFIX, "", 0, 0x11)
                    .build()
            )
        }

        // With setSingleDevice(false) the system chooser lists every matching tag instead of
        // picking one.
        return associationRequest.setSingleDevice(false).build()
    }

    override fun disassociateDevice(macAddress: String) {
        // Upper-casing lets "aa:bb:cc:dd:ee:ff" match the stored "AA:BB:CC:DD:EE:FF"; an address
        // not in the repository is only logged.
        val formattedMac = macAddress.uppercase()
        val associatedDevices = associatedDevicesRepository.getAssociatedDevices()

        when {
            formattedMac in associatedDevices -> {
                // Observation stops before the association is dropped, first in the system manager
                // and then in the repository.
                companionDeviceManager.stopObservingDevicePresence(formattedMac)
                companionDeviceManager.disassociate(formattedMac)
                associatedDevicesRepository.removeAssociatedDevice(formattedMac)
                CLog.i(TAG, "Disassociated device: $formattedMac")
                // Scans come back only after the last device is removed; while others remain, they
                // are still observed.
                if (associatedDevicesRepository.getAssociatedDevices().isEmpty()) {
                    btScanEnabler.enableScans(BtScanRestart.COMPANION_DEVICE_MODE)
                }
            }
            else -> {
                CLog.w(
                    TAG,
                    "Device $formattedMac is not associated, skipping disassociation"
                )
            }
        }
    }

    override fun disassociateAllDevices() {
        val associatedDevices = associatedDevicesRepository.getAssociatedDevices()

        when {
            associatedDevices.isNotEmpty() -> {
                CLog.i(
                    TAG,
                    "Disassociating devices: ${associatedDevices.joinToString()}"
                )
                associatedDevices.forEach { macAddress ->
                    companionDeviceManager.stopObservingDevicePresence(macAddress)
                    companionDeviceManager.disassociate(macAddress)
                    associatedDevicesRepository.removeAssociatedDevice(macAddress)
                }
                // Scans are re-enabled once, after every stored address has been processed.
                btScanEnabler.enableScans(BtScanRestart.COMPANION_DEVICE_MODE)
            }
            else -> {
                CLog.i(TAG, "No associated devices to disassociate from")
            }
        }
    }

    override fun getAssociatedDevices(): Set<String> {
        return associatedDevicesRepository.getAssociatedDevices()
    }

    override fun stopObservingDevices() {
        val associatedDevices = associatedDevicesRepository.getAssociatedDevices()
        when {
            associatedDevices.isNotEmpty() -> {
                CLog.i(
                    TAG,
                    "Stopping observation of devices: ${associatedDevices.joinToString()}"
                )
                // Associations stay in place here; only presence observation ends, which is why
                // scans are handed back.
                associatedDevices.forEach(
                    companionDeviceManager::stopObservingDevicePresence
                )
                btScanEnabler.enableScans(BtScanRestart.COMPANION_DEVICE_MODE)
            }
            else -> {
                CLog.i(TAG, "No associated devices, skipping stop observation")
            }
        }
    }

    override fun observeAssociatedDevices() {
        val associatedDevices = associatedDevicesRepository.getAssociatedDevices()
        when {
            associatedDevices.isNotEmpty() -> {
                CLog.i(
                    TAG,
                    "Observing devices: ${associatedDevices.joinToString()}"
                )
                // Scans are turned off before observation starts so the two modes do not overlap.
                btScanEnabler.disableScans(BtScanRestart.COMPANION_DEVICE_MODE)
                associatedDevices.forEach(
                    companionDeviceManager::startObservingDevicePresence
                )
            }
            else -> {
                CLog.i(TAG, "No associated devices, skipping observation")
            }
        }
    }

    override fun onDeviceAssociated(intent: Intent) {
        // A missing EXTRA_DEVICE and a Parcelable that is not a ScanResult both end in
        // IllegalArgumentException.
        val scanResult =
            intent.getParcelableExtra<Parcelable>(CompanionDeviceManager.EXTRA_DEVICE) as? ScanResult
                ?: throw IllegalArgumentException(
                    "Could not observe null device from intent $intent"
                )
        // The address is passed on as is; the string overload upper-cases it.
        val macAddress = scanResult.device.address
        onDeviceAssociated(macAddress)
    }

    override fun onDeviceAssociated(macAddress: String) {
        val formattedMac = macAddress.uppercase()
        // Scans are only disabled when the first device gets associated
        val wasEmpty = associatedDevicesRepository.getAssociatedDevices().isEmpty()
        associatedDevicesRepository.addAssociatedDevice(formattedMac)

        when {
            // Re-reading the repository confirms that the add took effect; if it did not, only an
            // error is logged, and neither observation nor scans change.
            formattedMac in associatedDevicesRepository.getAssociatedDevices() -> {
                companionDeviceManager.startObservingDevicePresence(formattedMac)
                CLog.i(TAG, "Associated device: $formattedMac")
                if (wasEmpty) {
                    btScanEnabler.disableScans(BtScanRestart.COMPANION_DEVICE_MODE)
                }
            }
            else -> {
                CLog.e(
                    TAG,
                    "Could not observe device $formattedMac as it is not yet associated"
                )
            }
        }
    }

    /**
     * MANUFACTURER_ID is the company identifier given to the manufacturer-data scan filter, and
     * COMPANION_TAG_PREFIX is the display prefix used when renaming.
     */
    private companion object {
        private const val TAG = "CompanionDeviceUtility"
        private const val MANUFACTURER_ID = 76
        private const val COMPANION_TAG_PREFIX = "Tag: "
    }
}

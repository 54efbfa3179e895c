/*
 * Works out companion-device status from three checks taken in order: system feature support, the
 * config flag, and whether any devices are associated. The first failing check decides the result,
 * and the device counts as active only when all three pass.
 */
package com.talvario.sdk.companion

import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import com.talvario.sdk.InternalConfigExtensions
import com.talvario.sdk.companion.repository.AssociatedDevicesRepository
import com.talvario.sdk.types.CompanionDeviceStatus

@RequiresApi(Build.VERSION_CODES.S)
internal class CompanionDeviceStateImpl(
    private val packageManager: PackageManager,
    private val repository: AssociatedDevicesRepository,
    private val config: InternalConfigExtensions
) : CompanionDeviceState {

    /**
     * Order matters: a device without the system feature reports UnsupportedIncompatible even when
     * the flag is on and devices are stored.
     */
    override fun getStatus(): CompanionDeviceStatus = when {
        !packageManager.hasSystemFeature(PackageManager.FEATURE_COMPANION_DEVICE_SETUP) ->
            CompanionDeviceStatus.UnsupportedIncompatible

        // A null flag counts as not permitted, just like false.
        config.isCompanionDeviceManagerEnabled != true ->
            CompanionDeviceStatus.SupportedNotPermitted

        repository.getAssociatedDevices().isEmpty() ->
            CompanionDeviceStatus.SupportedDisabled

        else ->
            CompanionDeviceStatus.SupportedEnabled
    }

    override fun isCompanionDeviceActive(): Boolean {
        return getStatus() == CompanionDeviceStatus.SupportedEnabled
    }
}

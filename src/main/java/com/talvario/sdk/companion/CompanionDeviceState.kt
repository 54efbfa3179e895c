/*
 * Gives out one shared companion-device state for the process. On Android 12 (API level S) and
 * later it is backed by the package manager, the repository of associated devices and the config;
 * on older versions a no-op variant is used. The choice is made on the first call and kept
 * afterwards.
 */
package com.talvario.sdk.companion

import android.content.Context
import android.os.Build
import com.talvario.sdk.InternalConfigExtensions
import com.talvario.sdk.companion.repository.AssociatedDevicesRepository
import com.talvario.sdk.types.CompanionDeviceStatus

/**
 * Exposes companion device state
 */
interface CompanionDeviceState {

    fun getStatus(): CompanionDeviceStatus

    fun isCompanionDeviceActive(): Boolean

    companion object {

        private var state: CompanionDeviceState? = null

        @JvmStatic
        fun get(context: Context): CompanionDeviceState {
            if (state == null) {
                state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    CompanionDeviceStateImpl(
                        context.packageManager,
                        AssociatedDevicesRepository.get(context),
                        InternalConfigExtensions.get(context)
                    )
                } else {
                    NoOpCompanionDeviceState()
                }
            }
            return state!!
        }
    }
}

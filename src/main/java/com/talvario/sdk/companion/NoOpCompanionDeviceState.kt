package com.talvario.sdk.companion

import com.talvario.sdk.types.CompanionDeviceStatus

/**
 * The state below API 31, where the phone cannot host companion tags.
 */
internal class NoOpCompanionDeviceState : CompanionDeviceState {
    override fun getStatus(): CompanionDeviceStatus = CompanionDeviceStatus.UnsupportedIncompatible

    override fun isCompanionDeviceActive(): Boolean = false
}

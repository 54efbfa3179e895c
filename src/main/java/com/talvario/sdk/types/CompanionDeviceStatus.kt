package com.talvario.sdk.types

/**
 * Whether companion tags can be used on this device, and whether any is associated.
 */
enum class CompanionDeviceStatus {
    UnsupportedIncompatible,
    SupportedNotPermitted,
    SupportedDisabled,
    SupportedEnabled
}

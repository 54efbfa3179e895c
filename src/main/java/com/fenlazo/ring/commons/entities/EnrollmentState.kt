package com.fenlazo.ring.commons.entities

/**
 * How far a member's device is with the Ring app: paired and working, tampered with (location or
 * VPN off), invited, new or reset, or "remind me later".
 */
sealed class EnrollmentState(open val deviceId: String?) {

    /** A device whose account was deactivated; callers treat it as new or reset. */
    open val isDeactivated: Boolean
        get() = false

    class PairedAndWorking(override val deviceId: String?) : EnrollmentState(deviceId)

    class Tampered(
            override val deviceId: String?,
            val isLocationOff: Boolean = false,
            val isVpnOff: Boolean = false,
            override val isDeactivated: Boolean = false
    ) : EnrollmentState(deviceId)

    class Invited(override val deviceId: String? = null) : EnrollmentState(deviceId)

    class NewOrReset(override val deviceId: String? = null) : EnrollmentState(deviceId)

    class RemindMe(override val deviceId: String? = null) : EnrollmentState(deviceId)

    fun isPairedAndWorking(): Boolean = this is PairedAndWorking

    fun isTampered(): Boolean = this is Tampered

    fun isInvited(): Boolean = this is Invited

    fun isPairedAndWorkingOrTampered(): Boolean = this is PairedAndWorking || this is Tampered

    fun isUnpairedOrInvited(): Boolean = !isPairedAndWorkingOrTampered()

    fun isNewOrResetOrRemindedOrInvited(): Boolean = this is NewOrReset || this is RemindMe || this is Invited

    fun isTamperedVpnOff(): Boolean = this is Tampered && isVpnOff

    /** Tampered only by turning location off; protection (VPN) still on. */
    fun isTamperedLocationOffVpnOn(): Boolean = this is Tampered && isLocationOff && !isVpnOff

    fun isTamperedLocationOff(): Boolean = this is Tampered && isLocationOff
}

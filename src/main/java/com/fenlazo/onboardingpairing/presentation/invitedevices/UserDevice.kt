/*
 * Pairs a user with a device type and an invite state; only invitedState can be reassigned.
 */
package com.fenlazo.onboardingpairing.presentation.invitedevices

import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.entities.device.DeviceType

data class UserDevice(
    val user: User,
    val deviceType: DeviceType,
    var invitedState: InvitedState
)

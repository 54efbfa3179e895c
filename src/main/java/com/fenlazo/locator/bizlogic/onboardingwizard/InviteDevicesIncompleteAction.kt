package com.fenlazo.locator.bizlogic.onboardingwizard

import com.fenlazo.ring.navigator.Action

/**
 * Shows the members whose devices were invited but not paired yet, outside the onboarding wizard.
 */
class InviteDevicesIncompleteAction(args: OnboardingInviteDevicesIncompleteAction.Args) :
        Action<OnboardingInviteDevicesIncompleteAction.Args>(args) {

    constructor(invitedUsers: List<String>, hasBothDeviceTypes: Boolean) :
            this(OnboardingInviteDevicesIncompleteAction.Args(invitedUsers, hasBothDeviceTypes))
}

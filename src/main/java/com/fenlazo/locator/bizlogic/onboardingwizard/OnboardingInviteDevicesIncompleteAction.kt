/*
 * Navigator action for the incomplete-invite screen, carrying the invited user strings and whether
 * both device types are present.
 */
package com.fenlazo.locator.bizlogic.onboardingwizard

import com.fenlazo.ring.navigator.Action

class OnboardingInviteDevicesIncompleteAction(args: Args) : Action<OnboardingInviteDevicesIncompleteAction.Args>(args) {

    constructor(invitedUsers: List<String>, hasBothDeviceTypes: Boolean) : this(Args(invitedUsers, hasBothDeviceTypes))

    class Args(val invitedUsers: List<String>, val hasBothDeviceTypes: Boolean) : Action.Args()
}

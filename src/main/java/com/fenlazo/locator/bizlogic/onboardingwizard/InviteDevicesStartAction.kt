package com.fenlazo.locator.bizlogic.onboardingwizard

import com.fenlazo.ring.navigator.Action

/**
 * Starts inviting the members' devices outside the onboarding wizard.
 */
class InviteDevicesStartAction : Action<Action.Args>(Action.Args())

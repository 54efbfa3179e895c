package com.fenlazo.locator.bizlogic.onboardingwizard

import com.fenlazo.ring.navigator.Action

/**
 * Onboarding wizard step: start inviting the members' devices.
 */
class OnboardingInviteDevicesStartAction : Action<Action.Args>(Action.Args())

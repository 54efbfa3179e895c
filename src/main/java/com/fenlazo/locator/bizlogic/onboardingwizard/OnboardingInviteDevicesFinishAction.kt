package com.fenlazo.locator.bizlogic.onboardingwizard

import com.fenlazo.ring.navigator.Action

/**
 * Ends the onboarding wizard and returns to the dashboard.
 */
class OnboardingInviteDevicesFinishAction : Action<Action.Args>(Action.Args())

package com.fenlazo.locator.bizlogic.onboardingwizard

import com.fenlazo.ring.navigator.Action

/**
 * Onboarding wizard: customise the data limits.
 */
class OnboardingDataLimitCustomizeAction : Action<Action.Args>(Action.Args())

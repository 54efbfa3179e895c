package com.fenlazo.locator.bizlogic.onboardingwizard

import com.fenlazo.ring.navigator.Action

/**
 * Onboarding wizard: customise the time restrictions.
 */
class OnboardingTimeRestrictionCustomizeAction : Action<Action.Args>(Action.Args())

package com.fenlazo.locator.bizlogic.onboardingwizard

import com.fenlazo.ring.navigator.Action

/**
 * Onboarding wizard step: add the family's home place.
 */
class OnboardingAddHome : Action<Action.Args>(Action.Args())

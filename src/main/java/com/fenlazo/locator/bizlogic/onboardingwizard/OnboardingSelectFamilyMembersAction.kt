package com.fenlazo.locator.bizlogic.onboardingwizard

import com.fenlazo.ring.navigator.Action

/**
 * Onboarding wizard step: choose the family members to set up.
 */
class OnboardingSelectFamilyMembersAction : Action<Action.Args>(Action.Args())

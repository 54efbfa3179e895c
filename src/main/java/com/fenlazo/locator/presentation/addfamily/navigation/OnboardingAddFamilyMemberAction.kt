package com.fenlazo.locator.presentation.addfamily.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Adding a member during the onboarding; the screens it opens name it as their requesting action.
 */
class OnboardingAddFamilyMemberAction : Action<Action.Args>(Action.Args())

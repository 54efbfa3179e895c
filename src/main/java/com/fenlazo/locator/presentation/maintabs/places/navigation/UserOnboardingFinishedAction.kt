package com.fenlazo.locator.presentation.maintabs.places.navigation

import com.fenlazo.ring.navigator.Action

/**
 * The onboarding of the member just added is done: the dashboard opens on that member.
 */
class UserOnboardingFinishedAction(args: Args) : Action<UserOnboardingFinishedAction.Args>(args) {
    constructor(userId: String) : this(Args(userId))

    class Args(val userId: String) : Action.Args()
}

/*
 * Navigator action for the time-restriction onboarding screen, carrying whether the user came from
 * the customize view.
 */
package com.fenlazo.locator.bizlogic.onboardingwizard

import com.fenlazo.ring.navigator.Action

class OnboardingTimeRestrictionAction(args: Args) : Action<OnboardingTimeRestrictionAction.Args>(args) {

    constructor(fromCustomize : Boolean) : this(Args(fromCustomize))

    class Args(val fromCustomize: Boolean) : Action.Args()
}

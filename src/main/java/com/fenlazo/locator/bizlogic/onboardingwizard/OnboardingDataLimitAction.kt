/*
 * Navigator action for the data-limit onboarding screen, carrying whether the user came from the
 * customize view.
 */
package com.fenlazo.locator.bizlogic.onboardingwizard

import com.fenlazo.ring.navigator.Action

class OnboardingDataLimitAction(args: Args) : Action<OnboardingDataLimitAction.Args>(args) {

    constructor(fromCustomize : Boolean) : this(Args(fromCustomize))

    class Args(val fromCustomize: Boolean) : Action.Args()
}

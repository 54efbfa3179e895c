/*
 * Navigator action for the location-alerts onboarding screen, which ADD_PLACE opens, carrying the
 * customize-view flag.
 */
package com.fenlazo.locator.bizlogic.onboardingwizard

import com.fenlazo.ring.navigator.Action

class OnboardingLocationAlertsAction(args: Args) : Action<OnboardingLocationAlertsAction.Args>(args) {

    constructor(fromCustomize : Boolean) : this(Args(fromCustomize))

    class Args(val fromCustomize: Boolean) : Action.Args()
}

package com.fenlazo.locator.bizlogic.onboardingwizard

import com.fenlazo.ring.navigator.Action
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Decides the onboarding wizard's next screen from the current one.
 */
interface OnboardingActionService {

    fun shouldShowInviteDevicesIncomplete(inviteComplete: Boolean): Single<Boolean>

    fun getNextOnboardingAction(currentViewState: OnboardingViewState): Maybe<Action<*>>
}

package com.fenlazo.locator.bizlogic.onboardingwizard

import com.fenlazo.ring.navigator.Action
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

/**
 * NoOp for [OnboardingActionService]: no onboarding step follows any screen.
 */
class NoOpOnboardingActionService @Inject constructor() : OnboardingActionService {

    override fun shouldShowInviteDevicesIncomplete(inviteComplete: Boolean): Single<Boolean> = Single.just(false)

    /**
     * The empty Maybe completes without a value, so callers get no next screen.
     */
    override fun getNextOnboardingAction(currentViewState: OnboardingViewState): Maybe<Action<*>> = Maybe.empty()
}

/*
 * Presents the screen shown when pairing is incomplete. It records analytics when the screen shows
 * and when the user chooses, then checks whether any invited user is still only invited. If one
 * is, it opens the connect-later dialog; otherwise it moves on. Moving on means asking
 * OnboardingActionService for the action that follows the invite-devices state when showNextAction
 * is true, and closing the screen otherwise. Each subscription is passed, together with the
 * presenter's disposables, to WhereUtil.addTo.
 */
package com.fenlazo.onboardingpairing.presentation.actionrequired

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingViewState
import com.fenlazo.onboardingpairing.analytics.OnboardingAnalytics
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter

import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class IncompletePairingPresenter @Inject constructor(
        private val showNextAction: Boolean,
        private val enrollmentStateManager: EnrollmentStateManager,
        private val invitedUsers: List<String>,
        private val onboardingActionService: OnboardingActionService,
        private val onboardingAnalytics: OnboardingAnalytics
) : BasePresenter<IncompletePairingContract.View>(), IncompletePairingContract.Presenter {

    override fun onViewShowing() {
        // The qualifier picks BasePresenter's implementation among the supertypes.
        super<BasePresenter>.onViewShowing()
        onboardingAnalytics.trackActionRequired()
    }

    override fun onFinishLater() {
        onboardingAnalytics.trackFinishLater(true)
        proceedToNextAction()
    }

    private fun proceedToNextAction() {
        if (showNextAction) {
            // A failed lookup is logged and closes the screen, which is the same outcome as
            // showNextAction being false.
            val disposable = onboardingActionService.getNextOnboardingAction(OnboardingViewState.OnboardingInviteDevices)
                    .subscribeBy(
                            onSuccess = { view.showAction(it) },
                            onError = {
                                Log.e(it, "failed getting next onboarding action")
                                view.closeScreen()
                            }
                    )
            WhereUtil.addTo(disposable, disposables)
        } else {
            view.closeScreen()
        }
    }

    override fun showConnectLaterDialogIfAnyUnpaired() {
        // Fetches enrollment states for each invited user and emits true once any user's first
        // state is invited, otherwise false. For example, users a and b where only b's first state
        // is invited gives true and the dialog. An empty list gives false and moves on. Any error,
        // including one thrown inside the predicate, skips the dialog and moves on.
        val disposable = Observable.fromIterable(invitedUsers)
                .flatMapSingle { enrollmentStateManager.getEnrollmentStates(it) }
                .any {
                    it.first().isInvited()
                }
                .subscribeBy(
                        onSuccess = {
                            if (it) {
                                Log.d("has unpaired children")
                                view.showConnectLaterDialog()
                            } else {
                                Log.d("no more invited children")
                                proceedToNextAction()
                            }
                        },
                        onError = {
                            proceedToNextAction()
                            Log.e(it, "failed getting pairing state")
                        }
                )
        WhereUtil.addTo(disposable, disposables)
    }

    /**
     * Only records the choice; the view is not touched.
     */
    override fun onGoBack() {
        onboardingAnalytics.trackFinishLater(false)
    }
}

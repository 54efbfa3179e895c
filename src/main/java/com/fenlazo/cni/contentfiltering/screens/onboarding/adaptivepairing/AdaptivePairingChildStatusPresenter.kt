/*
 * Polls the child's enrollment states and turns each poll into a checklist view model with
 * signed-in, location and controls steps. It binds that model on the UI thread only when it
 * differs from the last one. When the parent asks for a new invitation, the request is tracked and
 * then resolved into a navigation action, which the view handles, or into an error message. Both
 * subscriptions are kept in the presenter's disposables.
 */
package com.fenlazo.cni.contentfiltering.screens.onboarding.adaptivepairing

import com.fenlazo.android_location.addTo
import com.fenlazo.locator.bizlogic.auth.AuthenticationService
import com.fenlazo.locator.bizlogic.contentfiltering.UnifiedDeviceService
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver
import com.fenlazo.locator.events.CFOnboardingEvents
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.EnrollmentState
import io.reactivex.rxkotlin.subscribeBy

/**
 * Follows the child's devices while pairing and shows which steps are done; a new invitation
 * opens the invite screen the account's pairing flow uses.
 */
class AdaptivePairingChildStatusPresenter(
        private val childName: String,
        private val userId: String,
        private val source: String,
        private val cfOnboardingEvents: CFOnboardingEvents,
        private val pairingActionResolver: PairingActionResolver,
        private val authenticationService: AuthenticationService,
        private val enrollmentStateManager: EnrollmentStateManager,
        private val unifiedDeviceService: UnifiedDeviceService
) : BasePresenter<AdaptivePairingChildStatusContract.View>(), AdaptivePairingChildStatusContract.Presenter {

    override fun onStart() {
        super.onStart()
        cfOnboardingEvents.trackOnboardingPairView(userId, source)
        // distinctUntilChanged compares the data-class view models by value, so a poll that leaves
        // every step unchanged does not rebind the view. A poll error is only logged and ends the
        // updates.
        enrollmentStateManager.pollEnrollmentStates(userId)
                .map { toViewModel(childName, it) }
                .distinctUntilChanged()
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onError = { Log.e(it, "Could not follow the pairing of %s", userId) },
                        onNext = { view?.bindViewModel(it) })
                .addTo(disposables)
    }

    override fun sendNewInvite(viewModel: AdaptivePairingChildStatusContract.AdaptivePairingChildStatusViewModel) {
        cfOnboardingEvents.trackOnboardingPairCTA(userId, source)
        // The error shown falls back to the throwable's text when it has no message.
        pairingActionResolver.createInviteAction(source, userId, viewModel.childName)
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onError = { view?.showError(it.message ?: it.toString()) },
                        onSuccess = { view?.handleAction(it) })
                .addTo(disposables)
    }

    companion object {
        /**
         * The app is signed in once a device is paired (or tampered with after pairing); location
         * and controls are done unless the paired device has them turned off.
         */
        fun toViewModel(childName: String, states: List<EnrollmentState>): AdaptivePairingChildStatusContract.AdaptivePairingChildStatusViewModel {
            // With two paired devices, one Tampered with location off and one that is not,
            // location counts as done, because any one paired device passing the check is enough;
            // the Tampered one alone leaves location undone. An empty list, or one with no paired
            // device, leaves every step undone.
            val paired = states.filter { it.isPairedAndWorkingOrTampered() }
            return AdaptivePairingChildStatusContract.AdaptivePairingChildStatusViewModel(
                    childName = childName,
                    isAuthenticated = paired.isNotEmpty(),
                    isLocationComplete = paired.any { !(it is EnrollmentState.Tampered && it.isLocationOff) },
                    isControlsComplete = paired.any { !it.isTamperedVpnOff() })
        }
    }
}

/*
 * Drives the sign-in terms screen. On "next" it looks up the first pending terms-of-service id: if
 * there is one, it loads and shows that terms HTML, and if there is none, it skips ahead to
 * goToNextView. Accepting the terms records the acceptance and then routes the user to an
 * onboarding step or the dashboard. Rejecting shows a disconnect dialog; confirming it removes the
 * devices of paired or tampered non-admin members of the current group. Every subscription is
 * added to the shared disposables from BasePresenter, and view calls are made after switching to
 * Rx2Schedulers.ui().
 */
package com.fenlazo.signin.presentation.terms

import com.fenlazo.cni.signin.R
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingViewState
import com.fenlazo.locator.bizlogic.tos.TosService
import com.fenlazo.locator.presentation.dashboard.NewFeatureService
import com.fenlazo.ring.common.analytics.ParentConsentType
import com.fenlazo.ring.common.analytics.SignInEvents
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.cni.models.Device

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class TermsPresenter @Inject constructor(
    private val currentGroupAndUserService: CurrentGroupAndUserService,
    private val enrollmentStateManager: EnrollmentStateManager,
    private val singleDeviceService: SingleDeviceService,
    private val firstTermsService: FirstTermsService,
    private val signInEvents: SignInEvents,
    private val tosService: TosService,
    private val onboardingActionService: OnboardingActionService,
    private val newFeatureService: NewFeatureService
) : BasePresenter<TermsContract.View>(), TermsContract.Presenter {

    /**
     * Built once but cold, so each subscription asks for the pending id again. If no terms are
     * pending, the Maybe is empty and the Completable completes without calling acceptTos.
     */
    private val acceptTos: Completable =
        getTosId()
            .flatMapCompletable { tosId ->
                tosService.acceptTos(tosId).doOnComplete {
                    Log.i("accepted tos: $tosId")
                }
            }

    /**
     * Keeps only members whose admin flag equals false and whose userId is set, then checks the
     * first entry of each member's enrollment states. Members that are neither paired-and-working
     * nor tampered are dropped. Members for which getDeviceById finds no device also drop out, so
     * the stream emits one Device per remaining member.
     */
    private fun getPairedOrTamperedDevices(): Observable<Device> =
            currentGroupAndUserService.currentGroup
                .flattenAsObservable { it.members }
                .filter { it.admin == false }
                .filter { it.userId != null }.map { it.userId!! }
                .flatMapMaybe { userId ->
                    enrollmentStateManager.getEnrollmentStates(userId)
                        .map { it[0] }
                        .filter { it.isPairedAndWorkingOrTampered() }
                        .map { userId }
                }
                    .flatMapMaybe { userId -> singleDeviceService.getDeviceById(userId) }

    private fun getTosId(): Maybe<String> =
        tosService.firstPendingTosIdentifier

    /**
     * If acceptance fails, the user stays on this screen and sees the error. The next view is
     * reached only after the terms of service are accepted.
     */
    override fun onCoppaAccept() {
        signInEvents.trackParentConsentAccept(ParentConsentType.COPPA_V3)
        acceptTos.compose(bindUiWithProgressCompletable()).subscribeBy(
                onError = {
                    Log.e("error accepting tos ($it)")
                    view.showTosError()
                },
                onComplete = {
                    goToNextView()
                }
        ).addTo(disposables)
    }

    /**
     * The 333 ms timer delays the dialog and brings it to the UI thread. Because the timer sits in
     * disposables, clearing them before it fires cancels the dialog.
     */
    override fun showDisconnectDialogDelayed() {
        signInEvents.trackParentConsentReject(ParentConsentType.COPPA_V3)
        disposables.add(
            Completable.timer(333, TimeUnit.MILLISECONDS)
                .observeOn(Rx2Schedulers.ui())
                .subscribe { view.showDisconnectDialog() }
        )
    }

    override fun enableAcceptButton() {
        view.setAcceptButtonEnabled(true)
    }

    /**
     * flatMapCompletable runs the removals concurrently, and the first failed removal ends the
     * whole chain. In that case the disconnect dialog is shown again so the user can retry.
     */
    override fun onDisconnectClick() {
        signInEvents.trackParentConsentRejectConfirm(ParentConsentType.COPPA_V3)
        getPairedOrTamperedDevices()
            .observeOn(Rx2Schedulers.ui())
            .doOnNext {
                // This runs once per device, so the progress call can repeat; with no matching
                // devices it never runs.
                view.showDisconnectingProgress()
            }
            .flatMapCompletable { device ->
                singleDeviceService.removeDevice(device)
                    .doOnComplete { Log.i("un-enrolled ${device.id}") }
                    .doOnError { Log.e("failed to un-enroll ${device.id} ($it)") }
            }
            .observeOn(Rx2Schedulers.ui())
            .doFinally { view.hideDisconnectingProgress() }
            .observeOn(Rx2Schedulers.ui())
            .subscribeBy(
                onError = {
                    Log.e(it, "error disconnecting devices")
                    view.showDisconnectDialog()
                },
                onComplete = {
                    Log.i("disconnected all devices")
                }
            )
            .addTo(disposables)
    }

    /**
     * The Maybe has three outcomes. An id with its HTML shows the terms, empty means nothing is
     * pending and the screen is skipped, and an error shows the terms error.
     */
    override fun onNextClicked() {
        signInEvents.trackWelcomeCta()
        getTosId()
            .flatMapSingleElement { tosId ->
                tosService.getTerms(tosId)
                        .map { htmlContent -> tosId to htmlContent }
            }
            .observeOn(Rx2Schedulers.ui())
            .subscribeBy(
                onError = {
                    Log.e("Error getting tos (${it.message})")
                    view.showTosError()
                },
                onSuccess = {
                    val (tosId, htmlContent) = it
                    Log.i("Showing tos id: %s", tosId)

                    signInEvents.trackParentConsentView(ParentConsentType.COPPA_V3)
                    signInEvents.trackSignInParentConsentView()
                    view.showTerms(tosId, htmlContent)
                },
                onComplete = {
                    Log.d("No terms to show moving user to next view")
                    goToNextView()
                }
            ).addTo(disposables)
    }

    /**
     * The url is compared with the localized EULA and privacy URLs. Only those two send an
     * analytics event and get a titled page; any other url opens with an empty title.
     */
    override fun openLegalDocument(url: String) {
        when (url) {
            context.getString(R.string.eula_url) -> {
                signInEvents.trackWelcomeTermsView()
                view.openUrl(url, context.getString(R.string.terms_of_use))
            }
            context.getString(R.string.privacy_policy_url) -> {
                signInEvents.trackWelcomePrivacyView()
                view.openUrl(url, context.getString(R.string.privacy_policy))
            }
            else -> view.openUrl(url, "")
        }
    }

    override fun onViewAttached() {
        // The super call names BasePresenter explicitly because the class also implements
        // TermsContract.Presenter.
        super<BasePresenter>.onViewAttached()
        signInEvents.trackWelcomeView()

        // Marks a dashboard feature dialog as still pending.
        newFeatureService.hasPendingDashboardFeatureDialog = true
    }

    /**
     * doOnError only logs, so a failure from acceptTerms still skips
     * shouldShowInviteDevicesIncomplete and reaches onError, which opens the dashboard. Because
     * every failure or empty result ends on the dashboard, the user is never left on this screen.
     */
    private fun goToNextView() {
        firstTermsService.acceptTerms()
            .doOnComplete { Log.i("saved user accepted terms") }
            .doOnError { Log.e(it, "error accepting terms") }
            .andThen(onboardingActionService.shouldShowInviteDevicesIncomplete(true))
            .observeOn(Rx2Schedulers.ui())
            .compose(bindUiWithProgressSingle())
            .subscribeBy(
                onSuccess = { shouldShowOnboarding ->
                    if (shouldShowOnboarding) {
                        // This inner subscription is added to the same disposables. An empty
                        // Maybe, meaning no onboarding action is pending, also falls back to the
                        // dashboard.
                        onboardingActionService.getNextOnboardingAction(OnboardingViewState.OnboardingSignin)
                            .observeOn(Rx2Schedulers.ui())
                            .compose(bindUiWithProgressMaybe())
                            .subscribeBy(
                                onError = {
                                    Log.e(it, "Could not fetch onboarding action for next view")
                                    view.navigateToDashboard()
                                },
                                onComplete = {
                                    Log.i("No OnboardingAction, it is wired, but navigate to Dashboard")
                                    view.navigateToDashboard()
                                },
                                onSuccess = {
                                    Log.i("Get OnboardingAction, navigate to the view")
                                    view.navigate(it)
                                }
                            ).addTo(disposables)
                    } else {
                        view.navigateToDashboard()
                    }
                },
                onError = {
                    Log.e(it, "Could not fetch onboarding info for next view")
                    view.navigateToDashboard()
                }
            ).addTo(disposables)
    }
}

/*
 * Runs the sign-up terms screen: onSignUpClicked records the chosen plan, looks up pending terms,
 * and either shows them or signs up at once through onTosAccepted(null). The view later calls
 * onTosAccepted with the accepted identifier, and the sign-up reuses the coppaEnabled flag stored
 * by onSignUpClicked, so that call must come first. A successful sign-up accepts the first terms,
 * publishes the app version, tracks completion and moves to the next screen. Every other status,
 * and any error, ends in a conflict-resolution or error dialog, and subscriptions are kept in the
 * shared disposables.
 */
package com.fenlazo.signin.presentation.signup.signupterms_v2

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.ring.common.analytics.ParentConsentType
import com.fenlazo.locator.analytics.SignUpEvents
import com.fenlazo.locator.bizlogic.tos.TosService
import com.fenlazo.locator.presentation.dashboard.NewFeatureService
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.base.analytics.AttributionUtils
import com.fenlazo.ring.commons.ui.feedback.FeedbackService
import com.fenlazo.signin.data.signup.SignupResult
import com.fenlazo.signin.data.signup.SignupService
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SignUpTermsV2Presenter @Inject constructor(
        private val newFeatureService: NewFeatureService,
        private val signUpEvents: SignUpEvents,
        private val signupService: SignupService,
        private val tosService: TosService,
        private val firstTermsService: FirstTermsService,
        private val appVersionPublisherService: AppVersionPublisherService,
        private val attributionUtils: AttributionUtils,
        private val feedbackService: FeedbackService
) : BasePresenter<SignUpTermsV2Contract.View>(), SignUpTermsV2Contract.Presenter {

    /**
     * Written only by onSignUpClicked and read by onTosAccepted; it stays false if onTosAccepted
     * runs before any sign-up click.
     */
    private var coppaEnabled = false

    override fun onDeclineClicked() {
        signUpEvents.trackTermsView()
        view.showDeclineDialog()
    }

    override fun onLearnMoreClicked() {
        signUpEvents.trackParentConsentRejectConfirm(ParentConsentType.COPPA_V3)
    }

    override fun onContinueClicked() {
        signUpEvents.trackPrivacyView()
        view.showEmailConsentDialog()
    }

    override fun onRequestPermissions() {
        signUpEvents.trackParentConsentReject(ParentConsentType.COPPA_V3)

        // Short delay before the permission dialog is shown.
        disposables.add(Observable
                .timer(333, TimeUnit.MILLISECONDS)
                .observeOn(Rx2Schedulers.ui())
                .subscribe { view.showNeedPermissionDialog() }
        )
    }

    fun proceedToNextScreen() {
        view.showNextScreen()
    }

    override fun onSignUpClicked(enabled: Boolean) {
        coppaEnabled = enabled

        // fromCallable defers the tracking until the chain is subscribed, so the events fire once
        // per click. Because of andThen, the terms Maybe is subscribed only after tracking
        // completes.
        val trackingStuff = Completable
                .fromCallable {
                    this.signUpEvents.trackChoosePlanSelect(coppaEnabled)

                    when (coppaEnabled) {
                        true -> {
                            attributionUtils.trackCoppaPlanSelected()
                        }
                        else -> attributionUtils.trackStandardPlanSelected()
                    }
                }

        // Pairs the terms text with its identifier so both reach showTermsAndConditions. If no
        // identifier is pending, getTerms is skipped and the Maybe completes empty.
        val termsThingy = signupService
                .getPendingTosIdentifier()
                .flatMapSingleElement { identifier -> tosService.getTerms(identifier).map { terms -> terms to identifier } }

        val flow = trackingStuff.andThen(termsThingy).compose(bindUiWithProgressMaybe())

        // Completion means there were no pending terms, so sign-up proceeds without a terms
        // identifier. An exception thrown during tracking also lands in onError.
        WhereUtil.addTo(flow.subscribeBy(onComplete = {
            Log.d("No terms to show, doing sign up for user")
            onTosAccepted(null)
        }, onError = {
            Log.e("Couldn't fetch COPPA terms ${it.message}")
            view.showSignUpError()
        }, onSuccess = {
            signUpEvents.trackParentConsentView(ParentConsentType.COPPA_V3)
            view.showTermsAndConditions(it.first, it.second)
        }), disposables)
    }

    override fun onViewDetached() {
        super<BasePresenter>.onViewDetached()

        signUpEvents.trackChoosePlanView()
        attributionUtils.trackChoosePlanView()
        feedbackService.onSignUpScreenClosed(context)
        newFeatureService.hasPendingDashboardFeatureDialog = false

    }

    /**
     * listOfNotNull turns a null tos into an empty list and "x" into ["x"], so the direct-sign-up
     * path sends no terms.
     */
    override fun onTosAccepted(tos: String?) {
        signUpEvents.trackParentConsentAccept(ParentConsentType.COPPA_V3)

        val flow = signupService
                .signUp(coppaEnabled, listOfNotNull(tos), emptyList())
                .map { it.status }
                .flatMap { status ->
                    val flow = when (status) {
                        SignupResult.Status.SUCCESS -> firstTermsService.acceptTerms()
                        else -> Completable.complete()
                    }

                    flow.toSingleDefault(status)
                }
                .doOnSuccess {
                    if (it == SignupResult.Status.SUCCESS) {
                        // Subscribed on its own, outside disposables and the progress binding, so
                        // the screen does not wait for it. A publish failure is only logged and
                        // does not change the result.
                        appVersionPublisherService.publishAppVersion().subscribeBy(onError = {
                            Log.e("Couldn't publish app version ${it.message}")
                        })
                    }
                }
                .compose(bindUiWithProgressSingle())
        WhereUtil.addTo(flow.subscribeBy(onSuccess = { status ->
            when (status) {
                SignupResult.Status.SUCCESS -> {
                    signupService.signupInfo

                    // isUserBasic decides which pair of completion events is sent before
                    // navigating.
                    if (signupService.isUserBasic) {
                        signUpEvents.trackSignUpComplete(true)
                        attributionUtils.trackBasicSignUpComplete()
                    } else {
                        signUpEvents.trackSignUpComplete(false)
                        attributionUtils.trackSignUpComplete()
                    }

                    proceedToNextScreen()
                }

                SignupResult.Status.CONFLICT_RESOLUTION_REQUIRED -> view.showConflictResolution()

                else -> {
                    view.showSignUpError()
                }
            }
        }, onError = {view.showSignUpError()}), disposables)
    }
}

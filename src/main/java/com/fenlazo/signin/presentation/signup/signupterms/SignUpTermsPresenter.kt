/*
 * Coordinates the terms step of signup. fetchCoppaTerms stores the consent choice and records
 * consent analytics. It then either shows the pending terms or, when none are pending, signs the
 * user up directly. onTosAccepted signs up with the stored consent flag, runs the follow-up work
 * only on success, and routes the outcome to navigation, conflict resolution or an error.
 * fetchCoppaTerms must run first, or parentConsent stays false.
 */
package com.fenlazo.signin.presentation.signup.signupterms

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
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Presenter for TOS Screen
 */

class SignUpTermsPresenter @Inject constructor(val newFeatureService: NewFeatureService,
                                               val signUpEvents: SignUpEvents,
                                               val signupService: SignupService,
                                               val tosService: TosService,
                                               val firstTermsService: FirstTermsService,
                                               val appVersionPublisherService: AppVersionPublisherService,
                                               val attributionUtils: AttributionUtils,
                                               val feedbackService: FeedbackService) : BasePresenter<SignUpTermsContract.View>(), SignUpTermsContract.Presenter {

    /**
     * Read only by onTosAccepted's signup call, so a signup without a prior fetch sends false.
     */
    private var parentConsent = false
    override fun onReadTermsClicked() {
        signUpEvents.trackTermsView()
        view.showTermsDialog()
    }

    override fun onDeclineClicked() {
        signUpEvents.trackParentConsentRejectConfirm(ParentConsentType.COPPA_V3)
    }

    override fun onAcceptClicked() {
        signUpEvents.trackPrivacyView()
        view.showCoppaSignUpComplete()
    }

    override fun onSignUpClicked() {
        signUpEvents.trackParentConsentReject(ParentConsentType.COPPA_V3)

        // The timer waits 333 ms on its default computation scheduler, then switches to the UI
        // scheduler before touching the view; its single tick shows the dialog once.
        disposables.add(Observable
            .timer(333, TimeUnit.MILLISECONDS)
            .observeOn(Rx2Schedulers.ui())
            .subscribe {
                view.showPermissionDialog()
            })
    }

    fun onSignUpComplete() {
        view.navigateToNextScreen()
    }

    override fun fetchCoppaTerms(parentConsent: Boolean) {
        this.parentConsent = parentConsent // kept for the later signup call in onTosAccepted
        // Analytics run lazily inside the Completable, so nothing is tracked until the chain below
        // is subscribed, and tracking finishes before the identifier lookup starts.
        val track = Completable.fromCallable {
                        signUpEvents.trackChoosePlanSelect(parentConsent)

                        if(parentConsent) {
                            attributionUtils.trackConsentGiven()
                        } else {
                            attributionUtils.trackConsentDeclined()
                        }
                    }


        // This Maybe is empty when no identifier is pending; otherwise it pairs the fetched terms
        // with their identifier, e.g. identifier X yields (terms of X, X), so the view gets both.
        val nextComplete = signupService.getPendingTosIdentifier().flatMapSingleElement {
            tosService.getTerms(it).map {x -> x to it }
        }

        // Exactly one callback fires: a failure in tracking, lookup or fetch shows an error, an
        // empty result signs up without terms via onTosAccepted(null), and a value shows the
        // terms.
        track
            .andThen(nextComplete)
            .compose(bindUiWithProgressMaybe())
            .subscribeBy(onError = {
                            Log.e("Couldn't fetch COPPA terms ${it.message}")
                            view.showError()
                        },
                        onComplete = {
                            Log.d("No terms to show, doing sign up for user")
                            onTosAccepted(null)
                        },
                        onSuccess = {
                            signUpEvents.trackParentConsentView(ParentConsentType.COPPA_V3)
                            view.showTerms(it.first, it.second)
                        }
            ).addTo(disposables)


    }

    /**
     * Besides the base cleanup, detaching records choose-plan analytics, notifies feedback and
     * clears the pending dashboard feature dialog flag.
     */
    override fun onViewDetached() {
        super<BasePresenter>.onViewDetached()
        signUpEvents.trackChoosePlanView()
        attributionUtils.trackChoosePlanView()
        feedbackService.onSignUpScreenClosed(context)
        newFeatureService.hasPendingDashboardFeatureDialog = false
    }

    override fun onTosAccepted(confirmedEmail: String?) {
        signUpEvents.trackParentConsentAccept(ParentConsentType.COPPA_V3)
        // listOfNotNull turns a null email into an empty list, so the no-terms path sends no
        // confirmed email.
        signupService
            .signUp(parentConsent, listOfNotNull(confirmedEmail), emptyList())
            .map { it.status }
            .flatMap {
                // Only SUCCESS triggers acceptTerms; toSingleDefault re-emits the status once the
                // Completable finishes, and an acceptTerms error fails the chain into showError.
                if (it == SignupResult.Status.SUCCESS) {
                    firstTermsService.acceptTerms()
                } else {
                    Completable.complete()
                }.toSingleDefault(it)
            }
            .doOnSuccess {
                // The app version publish is subscribed on its own, so a failure there is only
                // logged and does not change the signup result.
                if (it == SignupResult.Status.SUCCESS) {
                    appVersionPublisherService.publishAppVersion().subscribeBy(onError = {
                        Log.e("Couldn't publish app version ${it.message}")
                    })
                }
            }
            .compose(bindUiWithProgressSingle())
            .subscribeBy(onError = {
                view.showError()
            }, onSuccess = {
                when (it) {
                    SignupResult.Status.SUCCESS -> {
                        signupService.signupInfo
                        // Both branches end in onSignUpComplete; only the analytics differ by
                        // whether the user is basic.
                        if (signupService.isUserBasic) {
                            signUpEvents.trackSignUpComplete(true)
                            attributionUtils.trackBasicUserSignUp()
                            onSignUpComplete()
                        } else {
                            signUpEvents.trackSignUpComplete(false)
                            attributionUtils.trackNonBasicUserSignUp()
                            onSignUpComplete()
                        }
                    }
                    // A conflict status opens conflict resolution; every other non-success status
                    // shows the error view.
                    SignupResult.Status.CONFLICT_RESOLUTION_REQUIRED -> view.showConflictResolution()
                    else -> {
                        view.showError()
                    }
                }
            }).addTo(disposables)
    }
}

/*
 * Drives the screen shown after a pairing invite. On start it tracks the visit, shows the child's
 * name, schedules a reminder for the user and polls enrollment until a device appears. Each
 * emitted device records analytics and attribution, then completes onboarding and cancels the
 * reminder on the io scheduler before moving the view to the dashboard on the UI thread. The
 * text-sent and help taps only track an event and forward to the view. Every subscription is added
 * to disposables.
 */
package com.fenlazo.cni.contentfiltering.screens.onboarding.invited

import com.fenlazo.android_location.addTo
import com.fenlazo.cni.contentfiltering.OnboardingHelper
import com.fenlazo.cni.contentfiltering.screens.pair.ReminderNotificationScheduler
import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager
import com.fenlazo.cni.util.SourceUtil
import com.fenlazo.locator.dagger.ResourceProvider
import com.fenlazo.locator.events.CFOnboardingEvents
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.base.analytics.AttributionUtils
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class OnboardingPairInvitedPresenter @Inject constructor(
    private val userId: String,
    private val displayName: String,
    private val source: String,
    private val enrollmentManager: EnrollmentManager,
    private val cfOnboardingEvents: CFOnboardingEvents,
    private val attributionUtils: AttributionUtils,
    private val onboardingHelper: OnboardingHelper,
    private val resourceProvider: ResourceProvider
) : BasePresenter<OnboardingPairInvitedContract.View>(), OnboardingPairInvitedContract.Presenter {

    /**
     * Tracks the event with paired set to true, then hands the same three values to the view.
     */
    override fun onTextSent() {
        cfOnboardingEvents.trackOnboardingPairTextSent(userId, true, source, type)
        view.showTextSent(source, userId, displayName)
    }

    override fun onCheckHelp() {
        cfOnboardingEvents.trackOnboardingPairTextCheckHelp(userId, source, type)
        view.showHelpScreen(displayName)
    }

    override fun onStart() {
        super.onStart()

        cfOnboardingEvents.trackOnboardingPairTextCheck(userId, source, type)
        view.setChildName(displayName)

        // The reminder is scheduled before polling starts and is cancelled only in
        // completePairing, so it stays scheduled if polling fails.
        ReminderNotificationScheduler.schedule(userId)

        // Polls the enrollment state until the paired device shows up
        enrollmentManager.awaitEnrolledDevice(userId)
                .observeOn(Rx2Schedulers.ui())
                .doOnNext { trackPairSuccess() }
                .subscribeBy(
                        onError = {
                            Log.e(it, "Failed while polling for enrollment")
                        },
                        onNext = {
                            completePairing()
                        }
                ).addTo(disposables)
    }

    /**
     * Completing onboarding and cancelling the reminder share one action, so if completeOnboarding
     * throws, the reminder is not cancelled and the error is only logged. Navigation to the
     * dashboard happens only on completion.
     */
    private fun completePairing() {
        Completable.fromAction {
            onboardingHelper.completeOnboarding(userId)
            ReminderNotificationScheduler.cancel(userId)
        }.subscribeOn(Rx2Schedulers.io())
                .compose(bindCompletableWithProgress())
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(
                        onError = {
                            Log.e(it, "Failed to complete onboarding")
                        },
                        onComplete = {
                            view.navigateToDashboard()
                        }
                ).addTo(disposables)
    }

    /**
     * Recomputed on every access by mapping source to a string resource id and resolving it.
     */
    private val type: String
        get() = resourceProvider.getString(SourceUtil.getTypeResId(source))

    /**
     * Called from doOnNext on the UI thread, so both reports run before completePairing for each
     * emitted device.
     */
    private fun trackPairSuccess() {
        cfOnboardingEvents.trackParentPairingComplete(userId, source, type)
        attributionUtils.reportPairingComplete()
    }
}

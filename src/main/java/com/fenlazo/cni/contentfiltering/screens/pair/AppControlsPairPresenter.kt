/*
 * Drives the pair screen through a chain of view callbacks. The pair button opens the invite
 * dialog. Its primary action either hands off to direct pairing or creates a device link and sends
 * it by text. The answer to the reminder then leads on to the invited screen. Analytics events
 * mark the view, the call to action, the chosen action and whether the text went out, and the link
 * request is kept in the presenter's disposables.
 */
package com.fenlazo.cni.contentfiltering.screens.pair

import com.fenlazo.android_location.addTo
import com.fenlazo.cni.contentfiltering.OnboardingHelper
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor
import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager
import com.fenlazo.cni.util.SourceUtil
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.directpair.DirectPairService
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver
import com.fenlazo.locator.dagger.ResourceProvider
import com.fenlazo.locator.events.CFOnboardingEvents
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import io.reactivex.rxkotlin.subscribeBy
import retrofit2.HttpException
import javax.inject.Inject

/**
 * The pair screen (first pairing or an incomplete one): a source that pairs through the full flow
 * opens direct pairing; otherwise a device is added for the member and its link goes out by text
 * (the repair text for an incomplete pairing), after which the parent may set a reminder and the
 * invited screen waits for the device. Cancelling a first pairing leaves it incomplete; the
 * incomplete screen can go back to choosing the filters.
 */
class AppControlsPairPresenter @Inject constructor(
    private val userId: String,
    private val displayName: String,
    private val source: String,
    private val incomplete: Boolean,
    private val policiesInteractor: PoliciesInteractor,
    private val onboardingHelper: OnboardingHelper,
    private val enrollmentManager: EnrollmentManager,
    private val singleDeviceService: SingleDeviceService,
    private val events: CFOnboardingEvents,
    private val resourceProvider: ResourceProvider,
    private val directPairService: DirectPairService,
    private val pairingActionResolver: PairingActionResolver,
    private val abExperimentService: ABExperimentService
) : BasePresenter<AppControlsPairContract.View>(), AppControlsPairContract.Presenter {

    /**
     * Read again on each use from the resource named for the source, and sent as the pairing type
     * with several analytics events.
     */
    private val type: String
        get() = resourceProvider.getString(SourceUtil.getTypeResId(source))

    override fun onViewShowing() {
        super.onViewShowing()
        // An incomplete pairing is tracked as the action view with its type; a first pairing is
        // tracked as the plain pair view.
        if (incomplete) events.trackOnboardingPairActionView(userId, source, type) else events.trackOnboardingPairView(userId, source)
        view?.bindHeader(displayName)
    }

    override fun onPairClicked() {
        events.trackOnboardingPairCTA(userId, source)
        view?.showInviteDialog(displayName)
    }

    override fun onPrimaryClick() {
        events.trackOnboardingPairAction(userId, source, type)
        // A complex source returns here, before any progress is shown or any device is added, so
        // no text is sent for it.
        if (directPairService.isComplex(source)) {
            view?.openDirectPair()
            return
        }
        view?.showProgress(true)
        // The link is the new device's pairing code, or its device id when there is no code. A 429
        // reply shows the too-many-requests error and any other failure shows the generic error;
        // progress is dismissed in both cases.
        enrollmentManager.addDevice(userId)
            .map { it.pairingCode ?: it.deviceId }
            .subscribeOn(Rx2Schedulers.io())
            .observeOn(Rx2Schedulers.ui())
            .subscribeBy(onError = {
                Log.e(it, "Could not create the pairing link for %s", userId)
                events.trackOnboardingPairTextSent(userId, false, source, type)
                view?.dismissProgress()
                if (it is HttpException && it.code() == HTTP_TOO_MANY_REQUESTS) view?.showTooManyRequestsError() else view?.showGenericError(it)
            }, onSuccess = { link ->
                events.trackOnboardingPairTextSent(userId, true, source, type)
                view?.dismissProgress()
                view?.sendSms("", resourceProvider.getString(
                    if (incomplete) R.string.sms_repair_message else R.string.sms_invitation_message, link))
                view?.showTextSent()
                view?.showReminder(displayName)
            })
            .addTo(disposables)
    }

    /**
     * Accepting schedules the next-day reminder, which replaces any earlier one for the member,
     * and only shows the confirmation. Declining goes straight to the invited screen through
     * onReminderAcknowledged.
     */
    override fun onReminderAction(accepted: Boolean) {
        if (accepted) {
            ReminderNotificationScheduler.schedule(userId)
            view?.showReminderSet()
        } else {
            onReminderAcknowledged()
        }
    }

    override fun onReminderAcknowledged() {
        view?.showOnboardInvited(source, userId, displayName)
    }

    override fun onResetFilters() {
        view?.showSetupView(source, userId, displayName)
    }

    override fun onFiltersSaved() {
        view?.showOnboardPairing(source, userId, displayName)
    }

    /**
     * When the pairing is already incomplete, cancelling does nothing here.
     */
    override fun onCancelRequested() {
        if (!incomplete) view?.showIncompleteView(source, userId, displayName)
    }

    companion object {
        private const val HTTP_TOO_MANY_REQUESTS = 429
    }
}

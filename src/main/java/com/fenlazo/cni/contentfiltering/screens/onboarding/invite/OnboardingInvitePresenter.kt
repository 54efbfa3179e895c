package com.fenlazo.cni.contentfiltering.screens.onboarding.invite

import com.fenlazo.android_location.addTo
import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager
import com.fenlazo.cni.util.SourceUtil
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.dagger.ResourceProvider
import com.fenlazo.locator.events.CFOnboardingEvents
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import retrofit2.HttpException
import javax.inject.Inject

/**
 * Invites the member's device to pair: by text (the number picked from the contacts, which is kept
 * as the member's number) or by e-mail. Either way a device is added for the member and its
 * pairing link goes into the message; an incomplete pairing sends the repair message instead.
 */
class OnboardingInvitePresenter @Inject constructor(
    private val userId: String,
    private val displayName: String,
    private val source: String,
    private val pairingIncomplete: Boolean,
    private val enrollmentManager: EnrollmentManager,
    private val singleDeviceService: SingleDeviceService,
    private val cfOnboardingEvents: CFOnboardingEvents,
    private val resourceProvider: ResourceProvider,
    private val userFinderService: UserFinderService,
    private val editUserService: EditUserService,
    private val enrollmentStateManager: EnrollmentStateManager
) : BasePresenter<OnboardingInviteContract.View>(), OnboardingInviteContract.Presenter {

    /** Set once an invitation went out; the next step then waits for the device to pair. */
    private var inviteSent = false

    private val type: String
        get() = resourceProvider.getString(SourceUtil.getTypeResId(source))

    override fun onViewShowing() {
        super.onViewShowing()
        cfOnboardingEvents.trackOnboardingPairActionView(userId, source, type)
        view?.setChildName(displayName)
    }

    /** The text button: the number is picked from the contacts first. */
    override fun onResume() {
        cfOnboardingEvents.trackOnboardingPairAction(userId, source, type)
        view?.showMessage(source)
    }

    /** The e-mail button: the mail app asks for the address. */
    override fun onInviteClicked() {
        cfOnboardingEvents.trackOnboardingPairAction(userId, source, type)
        sendInvite("", OnboardingInviteContract.InviteType.EMAIL)
    }

    override fun sendInvite(contact: String, inviteType: OnboardingInviteContract.InviteType) {
        val saveNumber = if (inviteType == OnboardingInviteContract.InviteType.SMS && contact.isNotEmpty()) {
            userFinderService.findUser(userId)
                .flatMapCompletable { editUserService.updateNameAndMdn(it, it.displayName ?: displayName, contact) }
        } else Completable.complete()

        saveNumber.andThen(enrollmentManager.addDevice(userId))
            .map { it.pairingCode ?: it.deviceId }
            .subscribeOn(Rx2Schedulers.io())
            .observeOn(Rx2Schedulers.ui())
            .subscribeBy(onError = {
                Log.e(it, "Could not invite %s", userId)
                cfOnboardingEvents.trackOnboardingPairTextSent(userId, false, source, type)
                if (it is HttpException && it.code() == HTTP_TOO_MANY_REQUESTS) view?.hideLoading() else view?.showError(it)
            }, onSuccess = { link ->
                inviteSent = true
                cfOnboardingEvents.trackOnboardingPairTextSent(userId, true, source, type)
                val message = resourceProvider.getString(
                    if (pairingIncomplete) R.string.sms_repair_message else R.string.sms_invitation_message, link)
                view?.showInvite(inviteType, contact, message)
                if (inviteType == OnboardingInviteContract.InviteType.SMS) view?.showLoading()
            })
            .addTo(disposables)
    }

    override fun onNextClicked() {
        view?.showInviteStatus(source, userId, displayName, inviteSent)
    }

    companion object {
        private const val HTTP_TOO_MANY_REQUESTS = 429
    }
}

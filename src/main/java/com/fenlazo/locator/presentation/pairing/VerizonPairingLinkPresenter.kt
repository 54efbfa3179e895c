package com.fenlazo.locator.presentation.pairing

import com.fenlazo.android_location.addTo
import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager
import com.fenlazo.locator.analytics.PairingAnalytics
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Named

/**
 * Asks whether to send the member a pairing link, adds a device for the member to get the link,
 * hands it to the share sheet and, once the user is back from sharing, confirms the text was sent.
 * A resend shares the repair message in place of the first invitation.
 */
class VerizonPairingLinkPresenter @Inject constructor(
        @Named("USER_ID") private val userId: String,
        @Named("SOURCE") private val source: String,
        private val isResend: Boolean,
        private val analytics: PairingAnalytics,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val singleDeviceService: SingleDeviceService,
        private val enrollmentManager: EnrollmentManager,
        private val enrollmentStateManager: EnrollmentStateManager
) : BasePresenter<VerizonPairingLinkContract.View>(), VerizonPairingLinkContract.Presenter {

    /** Set once the link went to the share sheet; coming back then shows the text-sent dialog. */
    private var invitationShared = false

    override fun onStart() {
        super.onStart()
        view?.disableRefreshOnForeground()
        if (!invitationShared) {
            view?.showInvitationDialog()
        }
    }

    override fun onUpdateLinkClicked() {
        view?.showSendingProgress()
        enrollmentManager.addDevice(userId)
                .map { it.pairingCode ?: it.deviceId }
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onError = {
                    Log.e(it, "Could not create the pairing link")
                    view?.hideSendingProgress()
                    view?.showFatalError()
                }, onSuccess = { link ->
                    view?.hideSendingProgress()
                    if (isResend) view?.showRepairMessage(link) else view?.showInvitationMessage(link)
                })
                .addTo(disposables)
    }

    override fun onInvitationShared() {
        invitationShared = true
    }

    override fun onViewResumed() {
        if (invitationShared) {
            view?.showTextSentDialog()
        }
    }

    override fun onTextSentConfirmed() {
        view?.navigateToOnboardPairAlmostDone(source, userId)
    }

    override fun onInvitationDeclined() {
        Log.i("Pairing invitation declined for %s", userId)
    }
}

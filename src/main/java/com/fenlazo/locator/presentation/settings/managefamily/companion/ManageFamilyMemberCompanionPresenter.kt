/*
 * Shows a member's phone by its enrollment state and runs the screen's actions on it. loadData
 * subscribes to the member's enrollment states, picks one, stores it and shows the matching view;
 * pairing and removal later read that stored state. Removal looks up the device, removes it and
 * wraps a failure with the device's platform so onRemoveFailed can pick a message. Each request
 * runs on the io scheduler, reports on the ui scheduler and is held through addDisposable.
 */
package com.fenlazo.locator.presentation.settings.managefamily.companion

import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager
import com.fenlazo.locator.R
import com.fenlazo.locator.analytics.SettingsEvents
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.location.LastKnownLocationService
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver
import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.common.analytics.TamperAnalytics
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.base.moreinfo.data.MoreInfoContent
import com.fenlazo.ring.commons.cni.models.Device
import com.fenlazo.ring.commons.entities.EnrollmentState
import com.fenlazo.ring.gateway.model.Platform
import retrofit2.HttpException

/**
 * Shows the pairing state of a member's phone (not paired, paired, or tampered with: VPN off,
 * location off or both) and runs its actions: pair, more info, reconnect by text, unpair.
 */
class ManageFamilyMemberCompanionPresenter(
        private val source: String,
        private val displayName: String,
        private val userId: String,
        private val meService: MeService,
        private val singleDeviceService: SingleDeviceService,
        private val enrollmentStateManager: EnrollmentStateManager,
        private val lastKnownLocationService: LastKnownLocationService,
        private val settingsEvents: SettingsEvents,
        private val tamperAnalytics: TamperAnalytics,
        private val pairingActionResolver: PairingActionResolver,
        private val enrollmentManager: EnrollmentManager
) : BasePresenter<ManageFamilyMemberCompanionContract.View>(), ManageFamilyMemberCompanionContract.Presenter {

    /**
     * Null until loadData's first emission. Until then onPairClicked goes straight to the
     * resolver, and getDeviceAndUnenroll shows a failure.
     */
    private var state: EnrollmentState? = null

    override fun loadData() {
        // Picks the first state that is paired and working or tampered, else the first state, else
        // NewOrReset for an empty list. For example, [Invited, Tampered] picks Tampered.
        addDisposable(enrollmentStateManager.observeEnrollmentStates(userId)
                .map { states -> states.firstOrNull { it.isPairedAndWorkingOrTampered() } ?: states.firstOrNull() ?: EnrollmentState.NewOrReset() }
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ showState(it) }, { view?.showDisclaimer() }))
    }

    private fun showState(state: EnrollmentState) {
        // Stored before the view check, so clicks made after the view comes back still see the
        // latest state.
        this.state = state
        val view = view ?: return
        // The first matching branch wins. Both-off must come before VPN-off alone, and any other
        // tampered state before paired-and-working.
        when {
            state.isTamperedVpnOff() && state.isTamperedLocationOff() -> view.showMapView()
            state.isTamperedVpnOff() -> view.showUnenrollConfirm()
            state.isTampered() -> view.showFinished()
            state.isPairedAndWorking() -> view.showHelp()
            else -> view.showEditDialog()
        }
        // Only a tampered state is tracked, with the same VPN and location flags that chose the
        // branch above.
        if (state.isTampered()) {
            tamperAnalytics.trackParentRestoreView(userId, BaseAnalytics.SOURCE.DEVICE_DETAIL,
                    vpnOff = state.isTamperedVpnOff(), locationOff = state.isTamperedLocationOff())
        }
        view.showLoading()
    }

    /** An invited member finishes the invitation; any other starts pairing as the account's flow says. */
    override fun onPairClicked() {
        // `== true` because state may still be null.
        if (state?.isInvited() == true) {
            view?.showSettingsScreen()
            return
        }
        // If the resolver fails, the screen falls back to onboarding pairing instead of showing an
        // error.
        addDisposable(pairingActionResolver.resolveDirectPairOrSetupReset(source, userId, displayName)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ view?.runAction(it) }, { view?.showOnboardPair() }))
    }

    override fun onEditClicked() {
        view?.showMoreInfo(MoreInfoContent.IMPROVE_LOCATION, displayName)
    }

    override fun onUnenrollClicked() {
        tamperAnalytics.trackParentRestoreMoreInfo(userId)
        view?.showProgress()
    }

    override fun onUnpairClicked() {
        tamperAnalytics.trackParentRestoreRemove(userId)
        view?.showSpinner()
    }

    /** The unpair dialog was confirmed: the member's phone is removed. */
    override fun getDeviceAndUnenroll() {
        tamperAnalytics.trackParentRestoreRemoveConfirm(userId)
        // Without a device id no request is made.
        val deviceId = state?.deviceId
        if (deviceId == null) {
            view?.showFailure()
            return
        }
        view?.hideLoading()
        // If the lookup finds no device, one built from the id alone is removed instead.
        addDisposable(singleDeviceService.getDeviceById(deviceId)
                .toSingle(Device(deviceId))
                .flatMap { device -> singleDeviceService.removeDevice(device).toSingleDefault(device).onErrorResumeNext { error -> io.reactivex.Single.error(RemoveFailed(device.platform, error)) } }
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({
                    view?.showInstructions()
                    view?.showPermissionPrompt()
                }, { onRemoveFailed(it) }))
    }

    /**
     * The cause is unwrapped first, so a 429 wins over a known platform. A removal failing with
     * HTTP 429 shows the too-many-requests error. Any other removal failure on a device with a
     * platform shows that platform. An unwrapped lookup error shows the failure.
     */
    private fun onRemoveFailed(error: Throwable) {
        view?.showInstructions()
        val cause = (error as? RemoveFailed)?.cause ?: error
        val platform = (error as? RemoveFailed)?.platform
        when {
            cause is HttpException && cause.code() == HTTP_TOO_MANY_REQUESTS -> view?.showTooManyRequestsError()
            platform != null -> view?.showPlatform(platform)
            else -> view?.showFailure()
        }
    }

    /** The unpaired dialog was closed: the screen is left. */
    override fun onServiceToggled(service: Boolean) {
        view?.closeScreen()
    }

    /** Reconnect was chosen on a tampered phone; the parent may text the child how to. */
    override fun onReconnectClicked(permission: Boolean, service: Boolean) {
        tamperAnalytics.trackParentRestoreCta(userId, BaseAnalytics.SOURCE.DEVICE_DETAIL, vpnOff = service,
                locationOff = permission, actionType = BaseAnalytics.Type.RECONNECT.name.lowercase())
        view?.showWarning()
    }

    /** "Text" was chosen in the reconnect dialog: the text goes to the member's phone number. */
    override fun onDeviceSelected() {
        // A missing user or a user without an mdn becomes "", which shows the disclaimer, as a
        // lookup error does.
        addDisposable(enrollmentManager.userFinderService.getUserById(userId)
                .map { it.mdn ?: "" }
                .toSingle("")
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ mdn ->
                    if (mdn.isEmpty()) {
                        view?.showDisclaimer()
                    } else {
                        // The message names the member by displayName and is addressed to the mdn
                        // just read. It is tracked as sent once the dialog is asked for.
                        view?.showNameDialog(getString(R.string.companion_reconnect_text, displayName), mdn)
                        tamperAnalytics.trackParentRestoreTextSent(userId)
                        view?.showSuccess()
                    }
                }, { view?.showDisclaimer() }))
    }

    /**
     * Carries the device's platform along with the removal error.
     */
    private class RemoveFailed(val platform: Platform?, override val cause: Throwable) : Exception(cause)

    private companion object {
        /**
         * HTTP status for too many requests.
         */
        const val HTTP_TOO_MANY_REQUESTS = 429
    }
}

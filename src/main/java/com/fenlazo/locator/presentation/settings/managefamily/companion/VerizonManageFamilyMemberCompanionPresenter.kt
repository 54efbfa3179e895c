package com.fenlazo.locator.presentation.settings.managefamily.companion

import com.fenlazo.locator.analytics.PairingAnalytics
import com.fenlazo.locator.analytics.SettingsEvents
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.location.LastKnownLocationService
import com.fenlazo.locator.data.network.pubsub.EventSubscriber
import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.common.analytics.TamperAnalytics
import com.fenlazo.ring.common.locator.bizlogic.OverviewService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.EnrollmentState
import io.reactivex.Single

/**
 * Shows the state of a member's phone or tablet (not paired, paired, or tampered with: VPN off,
 * location off, app removed) with the location settings it last reported, and runs the screen's
 * actions: pair, more info, text the child how to reconnect, remove the device.
 */
class VerizonManageFamilyMemberCompanionPresenter(
        private val source: String,
        private val userId: String,
        private val singleDeviceService: SingleDeviceService,
        private val enrollmentStateManager: EnrollmentStateManager,
        private val pairingAnalytics: PairingAnalytics,
        private val settingsEvents: SettingsEvents,
        private val tamperAnalytics: TamperAnalytics,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val controlsService: ControlsService,
        private val contactSyncStatusService: ContactSyncStatusService,
        private val lastKnownLocationService: LastKnownLocationService,
        private val overviewService: OverviewService,
        private val eventSubscriber: EventSubscriber
) : BasePresenter<VerizonManageFamilyMemberCompanionContract.View>(), VerizonManageFamilyMemberCompanionContract.Presenter {

    private var state: EnrollmentState? = null
    private var isTablet = false

    override fun loadData() {
        val tablet = currentGroupAndUserService.getCurrentGroup()
                .map { it.getGroupMember(userId)?.isTablet ?: false }
                .toSingle(false)
                .onErrorReturnItem(false)
        addDisposable(enrollmentStateManager.observeEnrollmentStates(userId)
                .map { states -> states.firstOrNull { it.isPairedAndWorkingOrTampered() } ?: states.firstOrNull() ?: EnrollmentState.NewOrReset() }
                .concatMapSingle { state -> tablet.map { state to it } }
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ (state, tablet) -> showState(state, tablet) }, { view?.showProgress() }))
    }

    private fun showState(state: EnrollmentState, tablet: Boolean) {
        val wasTampered = this.state?.isTampered() == true
        this.state = state
        this.isTablet = tablet
        val view = view ?: return
        when {
            state.isPairedAndWorking() -> view.showHelp()
            !state.isTampered() -> view.showUnenrollDialog()
            tablet -> view.showPending()
            state.isDeactivated -> view.showPreciseDialog()
            state.isTamperedVpnOff() && state.isTamperedLocationOff() -> view.showMapView()
            state.isTamperedVpnOff() -> view.showUnenrollConfirm()
            else -> view.showFinished()
        }
        if (state.isTampered()) {
            tamperAnalytics.trackParentRestoreView(userId, BaseAnalytics.SOURCE.DEVICE_DETAIL, state.isDeactivated,
                    state.isTamperedVpnOff(), state.isTamperedLocationOff())
            showLastKnownSettings()
        } else if (wasTampered && state.isPairedAndWorking()) {
            tamperAnalytics.trackParentTamperFixedConfirmationView(userId)
            view.showServiceState()
        }
    }

    /** The settings the member's phone last reported, for a tampered phone. */
    private fun showLastKnownSettings() {
        addDisposable(lastKnownLocationService.getLastKnownInfo(userId)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ info ->
                    view?.showLocationSettings(VerizonManageFamilyMemberCompanionContract.DeviceLocationSettings(info))
                    info.mobileClientOs?.let { view?.showClientOs(it) }
                }, { }))
    }

    override fun onPairClicked() {
        view?.showLocationPrompt()
    }

    /** More info on a paired device. */
    override fun onRefresh() {
        view?.setPermissionEnabled(isTablet)
    }

    /** More info on a device with VPN off or the app removed. */
    override fun onUnenrollClicked() {
        tamperAnalytics.trackParentRestoreMoreInfo(userId)
        view?.setBackgroundTaskEnabled(isTablet)
    }

    /** More info on a tampered tablet. */
    override fun onDeviceLoaded() {
        tamperAnalytics.trackParentRestoreMoreInfo(userId)
        view?.setBackgroundTaskEnabled(true)
    }

    /** More info on a phone with location off. */
    override fun onServiceChanged() {
        tamperAnalytics.trackParentRestoreMoreInfo(userId)
        view?.showPermissionState()
    }

    /**
     * Reconnect: a device whose app was removed ([permission]) is paired again; otherwise the
     * parent is offered to text the child how to turn VPN (and, with [service], location) back on.
     */
    override fun onSettingsChanged(permission: Boolean, service: Boolean) {
        val state = state
        tamperAnalytics.trackParentRestoreCta(userId, BaseAnalytics.SOURCE.DEVICE_DETAIL, permission,
                state?.isTamperedVpnOff() ?: false, service, BaseAnalytics.Type.RECONNECT.name.lowercase())
        if (permission) {
            view?.showLocationPrompt()
        } else {
            view?.setServiceEnabled(service)
        }
    }

    /** Reconnect on a tampered tablet or a phone with location off. */
    override fun onPermissionChanged() {
        onSettingsChanged(false, state?.isTamperedLocationOff() ?: false)
    }

    /** The parent chose to text the child: the repair message goes out with the device's name. */
    override fun onBackgroundToggled(enabled: Boolean) {
        val deviceId = state?.deviceId
        view?.showBackgroundDialog()
        addDisposable((if (deviceId == null) Single.just("") else singleDeviceService.getDeviceName(deviceId))
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ name ->
                    view?.showServiceDialog()
                    view?.showDeviceName(name)
                    tamperAnalytics.trackParentRestoreTextSent(userId)
                    view?.showSuccess()
                }, {
                    view?.showServiceDialog()
                    view?.showProgress()
                }))
    }

    /** The text-sent dialog was closed: the family's data is fetched again to pick up the device's state. */
    override fun onPermissionPromptResult() {
        addDisposable(overviewService.syncAllData().subscribeOn(Rx2Schedulers.io()).subscribe({ }, { }))
    }

    /** Remove (disconnect) was chosen: the parent confirms first. */
    override fun onBackgroundChanged() {
        tamperAnalytics.trackParentRestoreRemove(userId)
        view?.showBackgroundState()
    }

    /** Removal confirmed: the member is unenrolled and its contact sync reset, then the screen is left. */
    override fun onSettingsOpened() {
        tamperAnalytics.trackParentRestoreRemoveConfirm(userId)
        addDisposable(currentGroupAndUserService.getCurrentGroup()
                .toSingle()
                .flatMapCompletable { group ->
                    controlsService.unenroll(group.id, userId)
                            .andThen(contactSyncStatusService.resetGroupUserSyncStatus(group.id, userId))
                }
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ view?.closeScreen() }, { onRemoveFailed() }))
    }

    private fun onRemoveFailed() {
        val deviceId = state?.deviceId
        if (deviceId == null) {
            view?.showProgress()
            return
        }
        addDisposable(singleDeviceService.getDeviceById(deviceId)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ device -> device.platform?.let { view?.showPlatform(it) } ?: view?.showProgress() },
                        { view?.showProgress() }, { view?.showProgress() }))
    }

    /** The "location restored" dialog was confirmed. */
    override fun onPreciseChanged() {
        tamperAnalytics.trackParentTamperFixedConfirmationCta(userId)
    }

    /** The child's app needs an update: the update screen opens. */
    override fun onUnenrollConfirmed() {
        view?.showPreciseState()
    }
}

/*
 * Drives the phone-invite step with state: it starts UNKNOWN, so the first showing loads the rows,
 * and a load ending with any uninvited row sets INVITE_PHONES, otherwise DEVICES_SKIPPED. The load
 * fills group and devices, which onRefresh reads to add each uninvited user's device to the group
 * and mark its row invited. onSkip only counts uninvited rows; onInviteClicked sets
 * DEVICES_SKIPPED, after which the main button sends nothing.
 */
package com.fenlazo.onboardingpairing.presentation.invitedevices

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter
import com.fenlazo.locator.bizlogic.user.FilterSortUserService
import com.fenlazo.locator.dagger.ResourceProvider
import com.fenlazo.onboardingpairing.analytics.OnboardingAnalytics
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.device.DeviceType
import com.fenlazo.ring.pairall.PairAllService

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

/**
 * Lists the family's unpaired phones and sends each an invite: the invite button invites the
 * phones not yet invited (each gets a device in the group and an SMS with its pairing code), the
 * later button asks whether to invite later; with no phone left to invite the screen shows the
 * skipped summary, whose button finishes the step.
 */
class InviteDevicesPresenter @Inject constructor(
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val enrollmentStateManager: EnrollmentStateManager,
        private val filterSortUserService: FilterSortUserService,
        private val onboardingAnalytics: OnboardingAnalytics,
        private val pairAllService: PairAllService,
        private val profileImageGetter: ProfileImageGetter,
        private val resourceProvider: ResourceProvider,
        private val singleDeviceService: SingleDeviceService
) : BasePresenter<InviteDevicesContract.View>(), InviteDevicesContract.Presenter {

    /**
     * Set inside the load chain; while null, onRefresh only calls showContent.
     */
    private var group: Group? = null
    /**
     * Replaced by each load and updated row by row as invites succeed, matching rows by user id.
     */
    private var devices: List<InviteDevicesContract.DeviceViewModel> = emptyList()
    /**
     * A failed load leaves this UNKNOWN, so the next showing loads again.
     */
    private var state = OnboardingState.UNKNOWN

    override fun onViewShowing() {
        super<BasePresenter>.onViewShowing()
        if (state == OnboardingState.UNKNOWN) onRetry()
    }

    /** Loads the group's members whose devices are not paired yet, sorted as the family list. */
    override fun onRetry() {
        // Per user, in the filtered and sorted order: no enrollment states gives a row with
        // invited false, a first state passing isUnpairedOrInvited gives a row that is invited
        // when isInvited holds, and any other first state gives no row.
        val disposable = currentGroupAndUserService.getCurrentGroup().toSingle()
                .flatMap { group ->
                    this.group = group
                    currentGroupAndUserService.getManagedUsers(group).compose(filterSortUserService.filterAndSort(group))
                }
                .flatMapObservable { Observable.fromIterable(it) }
                .concatMapMaybe { user ->
                    enrollmentStateManager.getEnrollmentStates(user.id)
                            .filter { states -> states.isEmpty() || states.first().isUnpairedOrInvited() }
                            .flatMapSingleElement { states ->
                                profileImageGetter.forUser(user).getProfileImage().firstOrError().map { image ->
                                    InviteDevicesContract.DeviceViewModel(user, image, DeviceType.PHONE,
                                            states.isNotEmpty() && states.first().isInvited())
                                }
                            }
                }
                .toList()
                .subscribeBy(onSuccess = { showDevices(it) }, onError = {
                    Log.e(it, "failed loading the devices to invite")
                    view.showMessage(it.message)
                })
        WhereUtil.addTo(disposable, disposables)
    }

    private fun showDevices(devices: List<InviteDevicesContract.DeviceViewModel>) {
        this.devices = devices
        // An empty list, or one with every row invited, goes straight to the skipped summary
        // without showDevices.
        if (devices.any { !it.invited }) {
            state = OnboardingState.INVITE_PHONES
            view.showDevices(devices, false)
        } else {
            state = OnboardingState.DEVICES_SKIPPED
            view.setLoading(false)
        }
    }

    /** The screen's main button: invites the phones not invited yet, or leaves the summary. */
    override fun onRefresh() {
        val group = group
        // Before a load or on the summary, the main button only calls showContent.
        if (state != OnboardingState.INVITE_PHONES || group == null) {
            view.showContent()
            return
        }
        // Taken once, so the chain invites exactly the rows that were uninvited at the tap.
        val toInvite = devices.filter { !it.invited }
        view.showRetry()
        // The current user's display name, or an empty string when none comes, goes into every
        // header.
        val disposable = currentGroupAndUserService.getCurrentUser().map { it.displayName }.toSingle("")
                .flatMapObservable { parentName ->
                    Observable.fromIterable(toInvite).concatMapSingle { device ->
                        singleDeviceService.addDeviceToGroup(group, device.user).map { added ->
                            view.showHeader(parentName, added.pairingCode ?: added.deviceId)
                            // concatMapSingle adds devices one at a time and stops at the first
                            // failure; since each row is marked here, a failure on the second of
                            // three leaves the first invited, and a retry sends only the other
                            // two.
                            devices = devices.map { if (it.user.id == device.user.id) it.copy(invited = true) else it }
                            device.user.id
                        }
                    }
                }
                .toList()
                .subscribeBy(onSuccess = { invited ->
                    view.showEmpty()
                    onboardingAnalytics.trackPhoneInvite(true)
                    devices = devices.map { it.copy(invited = true) }
                    view.showInvitedUsers(invited, false)
                }, onError = {
                    view.showEmpty()
                    Log.e(it, "failed sending the invites")
                    view.showMessage(it.message)
                })
        WhereUtil.addTo(disposable, disposables)
    }

    /** The later button asks whether to invite the phones not invited yet later. */
    override fun onSkip() {
        // Records a declined invite and shows how many rows are still uninvited; the state stays
        // as it is.
        onboardingAnalytics.trackPhoneInvite(false)
        view.showCount(devices.count { !it.invited })
    }

    /** Invite later was confirmed: the screen shows the skipped summary. */
    override fun onInviteClicked() {
        // After this, onRefresh takes its showContent branch, so no invites are sent.
        onboardingAnalytics.trackChildInviteLater(true, OnboardingAnalytics.SkipType.MOBILE)
        state = OnboardingState.DEVICES_SKIPPED
        view.setLoading(false)
    }
}

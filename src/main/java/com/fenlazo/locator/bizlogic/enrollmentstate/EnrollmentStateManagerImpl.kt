package com.fenlazo.locator.bizlogic.enrollmentstate

import android.content.Context
import com.fenlazo.cni.contentfiltering.OnboardingHelper
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.data.stores.EnrollmentStateStore
import com.fenlazo.locator.presentation.notification.DeviceDeactivatedPopupNotification
import com.fenlazo.locator.presentation.notification.DeviceTamperPopupNotification
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore
import com.fenlazo.ring.commons.entities.EnrollmentState
import com.fenlazo.ring.commons.entities.device.LogicalDevice
import com.fenlazo.ring.commons.ui.feedback.FeedbackService
import com.fenlazo.ring.gateway.model.DeviceStatus
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The enrollment states of a member's devices, read from the member's folder: each device in it
 * is paired, and tampered with while its state flags say content filtering (VPN) or location is
 * off; a member without a folder or without devices has one invited device when a device
 * was added for them and is not enrolled yet, else one new (unpaired) device.
 */
class EnrollmentStateManagerImpl @Inject constructor(
        private val singleDeviceService: SingleDeviceService,
        private val folderService: FolderService,
        private val controlsService: ControlsService,
        private val deviceTamperPopupNotification: DeviceTamperPopupNotification,
        private val deviceDeactivatedPopupNotification: DeviceDeactivatedPopupNotification,
        private val bannerStatusStore: BannerStatusStore,
        private val enrollmentStateStore: EnrollmentStateStore,
        private val feedbackService: FeedbackService,
        private val onboardingHelper: OnboardingHelper,
        private val meService: MeService,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val context: Context
) : EnrollmentStateManager {

    override fun getEnrollmentStates(userId: String): Single<List<EnrollmentState>> =
            folderService.getFolderForUser(userId, false)
                    .map { folder -> folder.devices.map { paired(it) } }
                    .onErrorReturnItem(emptyList())
                    .flatMap { if (it.isNotEmpty()) Single.just(it) else unpaired(userId) }

    private fun paired(device: LogicalDevice): EnrollmentState {
        val vpnOff = device.stateFlags?.isContentFilteringStaleOrUnavailable == true
        val locationOff = device.stateFlags?.isLocationStaleOrUnavailable == true
        return if (vpnOff || locationOff) EnrollmentState.Tampered(device.id, locationOff, vpnOff) else EnrollmentState.PairedAndWorking(device.id)
    }

    /** A device added for the member (an invite) and not enrolled yet: invited; none: new. */
    private fun unpaired(userId: String): Single<List<EnrollmentState>> =
            singleDeviceService.getDevice(userId).filter { it.status != DeviceStatus.ENROLLED }
                    .map<List<EnrollmentState>> { listOf(EnrollmentState.Invited(it.id)) }
                    .onErrorComplete()
                    .toSingle(listOf(EnrollmentState.NewOrReset()))

    override fun getEnrollmentState(userId: String): Single<List<EnrollmentState>> = getEnrollmentStates(userId)

    override fun observeEnrollmentStates(userId: String): Flowable<List<EnrollmentState>> =
            folderService.getAllFolders().concatMapSingle { getEnrollmentStates(userId) }.distinctUntilChanged()

    override fun pollEnrollmentStates(userId: String): Flowable<List<EnrollmentState>> =
            Flowable.interval(0, POLL_SECONDS, TimeUnit.SECONDS).concatMapSingle { getEnrollmentStates(userId) }

    private companion object {
        const val POLL_SECONDS = 30L
    }
}

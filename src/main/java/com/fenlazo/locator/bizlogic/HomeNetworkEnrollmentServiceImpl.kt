package com.fenlazo.locator.bizlogic

import com.fenlazo.locator.bizlogic.admin.AdminService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollment
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollmentService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import io.reactivex.Single
import javax.inject.Inject

/**
 * A member is enrolled in the home network when the account has the home network switched on and
 * the member's folder holds at least one device.
 */
class HomeNetworkEnrollmentServiceImpl @Inject constructor(
        private val folderService: FolderService,
        private val adminService: AdminService,
        private val featuresService: FeaturesService,
        private val enrollmentStateManager: EnrollmentStateManager
) : HomeNetworkEnrollmentService {

    override fun getHomeNetworkEnrollment(userId: String): Single<HomeNetworkEnrollment> =
            featuresService.isHomeNetworkEnabled.flatMap { enabled ->
                if (!enabled) Single.just(HomeNetworkEnrollment.NOT_ENROLLED)
                else folderService.getFolderForUser(userId, false)
                        .map { if (it.hasDevices()) HomeNetworkEnrollment.ENROLLED else HomeNetworkEnrollment.NOT_ENROLLED }
                        .onErrorReturnItem(HomeNetworkEnrollment.NOT_ENROLLED)
            }
}

package com.fenlazo.locator.bizlogic

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.admin.AdminService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollment
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollmentService
import com.fenlazo.ring.commons.entities.EnrollmentState
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import io.reactivex.Single
import javax.inject.Inject

/**
 * A member is enrolled in the home network's content filtering when the member's phone is paired:
 * its enrollment states hold a working (or tampered) pairing. A member not enrolled is asked to
 * pair the phone.
 */
class HomeNetworkEnrollmentServiceImpl @Inject constructor(
        private val folderService: FolderService,
        private val adminService: AdminService,
        private val featuresService: FeaturesService,
        private val enrollmentStateManager: EnrollmentStateManager
) : HomeNetworkEnrollmentService {

    override fun getHomeNetworkEnrollment(userId: String): Single<HomeNetworkEnrollment> =
            enrollmentStateManager.getEnrollmentStates(userId).map { states ->
                if (WhereUtil.containsAnyInstanceOf(states, EnrollmentState.PairedAndWorking::class.java, EnrollmentState.Tampered::class.java))
                    HomeNetworkEnrollment.ENROLLED else HomeNetworkEnrollment.NOT_ENROLLED
            }
}

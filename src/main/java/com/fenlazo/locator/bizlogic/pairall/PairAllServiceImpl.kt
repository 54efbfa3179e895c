package com.fenlazo.locator.bizlogic.pairall

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.pairall.PairAllService
import javax.inject.Inject

/**
 * Implements PairAllService over what Dagger hands it; no caller calls a member yet.
 */
class PairAllServiceImpl @Inject constructor(
        val singleDeviceService: SingleDeviceService,
        val currentGroupAndUserService: CurrentGroupAndUserService,
        val userFinderService: UserFinderService,
        val enrollmentStateManager: EnrollmentStateManager) : PairAllService

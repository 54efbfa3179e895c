package com.fenlazo.locator.bizlogic.pairall

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.pairall.PairAllService
import io.reactivex.Single
import javax.inject.Inject

/**
 * Implements PairAllService over what Dagger hands it: a child of the current group whose device
 * is new, reset or only invited can be paired.
 */
class PairAllServiceImpl @Inject constructor(
        val singleDeviceService: SingleDeviceService,
        val currentGroupAndUserService: CurrentGroupAndUserService,
        val userFinderService: UserFinderService,
        val enrollmentStateManager: EnrollmentStateManager) : PairAllService {

    override val arePairableChildrenPresentObservable: Single<Boolean>
        get() = currentGroupAndUserService.getCurrentGroup().toSingle()
                .flatMap { group -> currentGroupAndUserService.getChildren(group) }
                .flattenAsObservable { it }
                .concatMapSingle { child -> enrollmentStateManager.getEnrollmentStates(child.id) }
                .any { states -> states.any { it.isUnpairedOrInvited() } }
}

package com.fenlazo.locator.bizlogic.schedulecheck

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.ring.commons.entities.ScheduleCheck
import io.reactivex.Single
import javax.inject.Inject

/**
 * The schedule checks of a member of the current group; none without a current group.
 */
class ScheduleCheckServiceImpl @Inject constructor(
        val scheduleCheckDataManager: ScheduleCheckDataManager,
        val currentGroupAndUserService: CurrentGroupAndUserService) : ScheduleCheckService {

    override fun getScheduleChecks(userId: String): Single<List<ScheduleCheck>> =
            currentGroupAndUserService.getCurrentGroup()
                    .flatMapSingleElement { group -> scheduleCheckDataManager.getScheduleChecks(group.id, userId) }
                    .toSingle(emptyList())
}
